/*
 * Finds the most recent update attempt for one add-on. It reads the stored automatic attempt from
 * the update-attempt database, converts it to an AddonUpdater.UpdateAttempt and then to the
 * AddonUpdateAttemptInfo pigeon, and compares its date with the manual attempt the API keeps. A
 * second callable passes a registration refresh for one add-on to the API.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonUpdateAttemptInfo
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import mozilla.components.feature.addons.update.AddonUpdater

class GetLastAddonUpdateAttemptLambda(
    val api: GeckoAddonsApiImpl,
    val addonId: String,
): suspend (CoroutineScope) -> AddonUpdateAttemptInfo? {
    override suspend fun invoke(scope: CoroutineScope): AddonUpdateAttemptInfo? {
        val dao = api.updateAttemptStorage.database.updateAttemptDao()
        val entity = dao.getUpdateAttempt(addonId)

        val entityAttemp = entity?.let { entityTmp ->
            AddonUpdater.UpdateAttempt(
                addonId = entityTmp.addonId,
                date = Date(entityTmp.date),
                status = entityTmp.status.run {
                    // Stored status codes map as follows: 0 is not installed, 1 is updated, 2 is
                    // no update, and 3 is an error rebuilt from the stored message and trace; any
                    // other code leaves the status null while the attempt is still kept.
                    when (this){
                        0 -> AddonUpdater.Status.NotInstalled
                        1 -> AddonUpdater.Status.SuccessfullyUpdated
                        2 -> AddonUpdater.Status.NoUpdateAvailable
                        3 -> AddonUpdater.Status.Error(entityTmp.errorMessage, Exception(entityTmp.errorTrace))
                        else -> null
                    }
                }
            )
        }

        // Only an Error status supplies an errorMessage to the result; every other status leaves
        // it null.
        val statusError = entityAttemp?.status as? AddonUpdater.Status.Error

        // Either entry may be missing, and with both missing maxByOrNull returns null. For
        // example, an automatic attempt at 1000 ms and a manual one at 2000 ms yields the manual
        // one; on equal times the automatic one, listed first, wins.
        val list = listOfNotNull(entityAttemp?.run {
            AddonUpdateAttemptInfo(
                addonId = addonId,
                dateMillisecondsSinceEpoch = date.time,
                status = status?.toPigeon(),
                errorMessage = statusError?.message,
            )
        }, api.getManualUpdateAttempt(addonId))

        // The most recent of the automatic and the manual update attempt
        return list.filterNotNull()
            .maxByOrNull { it.dateMillisecondsSinceEpoch }
    }
}

class UpdateAddonAutoUpdateRegistrationLambda(
    val api: GeckoAddonsApiImpl,
    val addonId: String,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        api.updateAddonAutoUpdateRegistration(addonId)
    }
}
