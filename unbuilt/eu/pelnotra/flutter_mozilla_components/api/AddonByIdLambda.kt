/*
 * Looks up one add-on by id and converts it to an AddonInfo, or returns null when no add-on has
 * that id. It first asks the add-on manager for the single add-on on the manager's IO dispatcher.
 * If that gives nothing, it scans the full add-on list, using the cache when allowCache is set.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AddonByIdLambda(
    private val impl: GeckoAddonsApiImpl,
    private val addonId: String,
    private val allowCache: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope): AddonInfo? {
        val addonManager = impl.components.core.addonManager
        // The fallback list scan runs only when the direct lookup returns null.
        val cachedAddon =
            withContext(addonManager.ioDispatcher) {
                addonManager.getAddon(addonId)
            } ?: impl.components.core.addonManager.getAddons(allowCache = allowCache).find { it.id == addonId }

        val isLocalFileInstalled = impl.isLocalFileInstalledAddon(addonId)

        // Store details are only fetched when the rating or the description is missing.
        val storeInfo =
            if (cachedAddon?.installedState != null && !isLocalFileInstalled) {
                // A missing rating and an average of 0.0 both count as no rating, so either one
                // triggers a store fetch.
                val hasRating = (cachedAddon.rating?.average ?: 0.0F) > 0.0F
                val hasDescription = cachedAddon.translatableDescription.values.any { it.isNotBlank() }
                if (!hasRating || !hasDescription) {
                    // runCatching turns any failure of the store fetch into null, so the add-on is
                    // still returned, just without store details.
                    runCatching { impl.fetchAddonStoreInfo(addonId) }.getOrNull()
                } else {
                    null
                }
            } else {
                null
            }

        // The result is null only when neither lookup found the id.
        return cachedAddon?.toPigeon(
            impl.context,
            autoUpdateEnabled = impl.isAutoUpdateEffectivelyEnabledForAddon(addonId),
            installedFromLocalFile = isLocalFileInstalled,
            storeInfo = storeInfo,
        )
    }
}
