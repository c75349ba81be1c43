/*
 * Adapts an add-on callback into a success Result that carries the converted AddonInfo. The
 * auto-update and local-file flags are looked up by the add-on's id.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.pigeons.AddonInfo
import mozilla.components.feature.addons.Addon

class EnableAddonLambda0(
    private val function: (Result<AddonInfo>) -> Unit,
    private val impl: GeckoAddonsApiImpl
) : (Addon) -> Unit {
    /**
     * No storeInfo argument is passed here, and this path only ever reports success, never
     * failure.
     */
    override fun invoke(p1: Addon) {
        function.invoke(
            Result.success(
                p1.toPigeon(
                    impl.context,
                    autoUpdateEnabled = impl.isAutoUpdateEffectivelyEnabledForAddon(addonId = p1.id),
                    installedFromLocalFile = impl.isLocalFileInstalledAddon(addonId = p1.id),
                )
            )
        )
    }
}
