/*
 * Changes per-add-on settings and reports the refreshed add-on as an AddonInfo through a Result
 * callback. One callable asks the add-on manager to toggle private browsing access and turns its
 * success or failure callback into a Result. The other stores the auto-update preference and
 * returns the add-on with its effective auto-update and local-file flags.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import mozilla.components.feature.addons.Addon

class SetAddonAllowedInPrivateBrowsingLambda(
    val api: GeckoAddonsApiImpl,
    val allowed: Boolean,
): suspend (Addon, (Result<AddonInfo>) -> Unit) -> Unit {

    override suspend fun invoke(addon: Addon, onSuccess: (Result<AddonInfo>) -> Unit) {
        val addonManager = api.components.core.addonManager
        addonManager.setAddonAllowedInPrivateBrowsing(
            addon,
            allowed,
            { updatedAddon ->
                val addonInfo = updatedAddon.toPigeon(
                    context = api.context,
                    autoUpdateEnabled = api.isAutoUpdateEffectivelyEnabledForAddon(updatedAddon.id),
                    installedFromLocalFile = api.isLocalFileInstalledAddon(updatedAddon.id)
                )
                onSuccess.invoke(Result.success(addonInfo))
            },
            { throwable ->
                onSuccess.invoke(Result.failure(throwable))
            }
        )
    }
}

class SetAddonAutoUpdateEnabledLambda(
    val api: GeckoAddonsApiImpl,
    val enabled: Boolean,
): suspend (Addon, (Result<AddonInfo>) -> Unit) -> Unit {

    override suspend fun invoke(addon: Addon, onSuccess: (Result<AddonInfo>) -> Unit) {
        val profileContext = api.context
        // Add-ons installed from a local file are reported with auto-update disabled
        if (enabled && api.isLocalFileInstalledAddon(addon.id)){
            val addonInfo = addon.toPigeon(context = profileContext, autoUpdateEnabled = false, installedFromLocalFile = true)
            onSuccess.invoke(Result.success(addonInfo))
        } else {
            val addonId = addon.id
            api.setAddonAutoUpdateEnabledForAddonInternal(addonId = addonId, enable = enabled)
            val addonInfo = addon.toPigeon(
                context = profileContext,
                autoUpdateEnabled = api.isAutoUpdateEffectivelyEnabledForAddon(addonId),
                installedFromLocalFile = api.isLocalFileInstalledAddon(addonId)
            )
            onSuccess.invoke(
                Result.success(addonInfo)
            )
        }
    }
}
