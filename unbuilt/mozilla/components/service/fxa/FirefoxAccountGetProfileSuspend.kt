/*
 * Picks one of four suspend tasks by classId. Each task casts target to the type that id expects
 * and uses the boolean flag in its own way. Id 0 fetches the account profile through the id-0
 * FirefoxAccountGetProfileLambda, wrapped by the logger's handleFxaExceptions under the name
 * "getProfile". Id 1 restores browser tabs, then marks the restore complete and starts AutoSave
 * with periodic and background observers on the process lifecycle. Id 2 lists add-ons and converts
 * each one with Room.toPigeon. The last branch runs a Nimbus block under NonCancellable.
 */
package mozilla.components.service.fxa

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import androidx.work.`Data$$ExternalSyntheticLambda0`
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.`GlobalComponents$setUp$2`
import eu.pelnotra.flutter_mozilla_components.api.GeckoAddonsApiImpl
import eu.pelnotra.flutter_mozilla_components.components.CurrentStateSessionWriter
import eu.pelnotra.flutter_tor.`TorManager$stop$2`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.session.storage.AutoSave
import mozilla.components.browser.session.storage.AutoSaveBackground
import mozilla.components.browser.session.storage.AutoSavePeriodically
import mozilla.components.browser.session.storage.RecoverableBrowserState
import mozilla.components.browser.state.action.RestoreCompleteAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.TranslationsAction
import mozilla.components.support.base.utils.NamedThreadFactory
import org.mozilla.experiments.nimbus.Nimbus
import org.mozilla.experiments.nimbus.`Nimbus$setFetchEnabled$1`
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/* synthetic-lambda */
class FirefoxAccountGetProfileSuspend(
    private val classId: Byte,
    private val target: Any,
    private val ignoreCache: Boolean,
) {
    suspend fun run(): Any? {
        when (this.classId) {
            0.toByte() -> {
                val firefoxAccount = this.target as FirefoxAccount
                // The profile read runs inside handleFxaExceptions, and whatever that call returns
                // is this branch's result.
                return firefoxAccount.logger.handleFxaExceptions("getProfile", `UtilsKt$$ExternalSyntheticLambda0`(3)) { FirefoxAccountGetProfileLambda(0, firefoxAccount, this.ignoreCache).run() }
            }
            1.toByte() -> {
                val components = this.target as Components
                val location = TabListAction.RestoreAction.RestoreLocation.BEGINNING
                // With the flag true, state comes from sessionStorage.restore on the current
                // context and no selected tab is passed. With the flag false, state is loaded on
                // Dispatchers.IO and state.selectedTabId is kept.
                if (this.ignoreCache) {
                    val sessionStorage = components.core.sessionStorage
                    val state = sessionStorage.restore(`Data$$ExternalSyntheticLambda0`(24))
                    // A null state means there is nothing to restore. The use case is skipped, but
                    // RestoreCompleteAction below is still dispatched.
                    if (state != null) {
                        components.core.recordPreviousSessionTabs(state)
                        val restoreUseCase = components.useCases.tabsUseCases.restore
                        val isTranslationsEngineSupported = state.isTranslationsEngineSupported
                        // The engine-support value is dispatched only when the restored state
                        // carries one, and always before the tabs are handed to the restore use
                        // case.
                        if (isTranslationsEngineSupported != null) {
                            restoreUseCase.store.dispatch(TranslationsAction.SetEngineSupportedAction(isTranslationsEngineSupported))
                        }
                        // This path restores the tabs without a selected tab
                        restoreUseCase.invoke(state.tabs, null, location)
                    }
                } else {
                    val state = withContext(Dispatchers.IO, `GlobalComponents$setUp$2`(components, null, 1) as suspend CoroutineScope.() -> RecoverableBrowserState?)
                    // Same null handling as the other branch: no state, no tab restore.
                    if (state != null) {
                        components.core.recordPreviousSessionTabs(state)
                        val restoreUseCase = components.useCases.tabsUseCases.restore
                        val isTranslationsEngineSupported = state.isTranslationsEngineSupported
                        if (isTranslationsEngineSupported != null) {
                            restoreUseCase.store.dispatch(TranslationsAction.SetEngineSupportedAction(isTranslationsEngineSupported))
                        }
                        restoreUseCase.invoke(state.tabs, state.selectedTabId, location)
                    }
                }
                // Dispatched on both branches, whether or not a state was found, and after any tab
                // restore.
                components.core.store.dispatch(RestoreCompleteAction)
                val save = AutoSave(
                    components.core.store,
                    components.core.sessionWriter as CurrentStateSessionWriter,
                    components.core.applicationScope,
                )
                // A dedicated single-thread scheduler named AutoSave drives the periodic saves.
                // TimeUnit.SECONDS is the unit given to AutoSavePeriodically.
                val executor = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory("AutoSave"))
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                // Both observers share one AutoSave instance, so periodic saves and saves on going
                // to the background go through the same writer and store.
                lifecycle.addObserver(AutoSavePeriodically(save, executor, TimeUnit.SECONDS))
                lifecycle.addObserver(AutoSaveBackground(save))
                // Launches a block on the AutoSave's application scope and IO dispatcher without
                // waiting for it, so run() returns Unit straight away.
                save.applicationScope.launch(save.ioDispatcher, block = `TorManager$stop$2`(save, null, 20) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            2.toByte() -> {
                val addons = this.target as GeckoAddonsApiImpl
                // The flag becomes allowCache. Each add-on's id is used to look up its effective
                // auto-update state and whether it was installed from a local file. Both values
                // are passed with the context to Room.toPigeon.
                return addons.components.core.addonManager.getAddons(allowCache = this.ignoreCache).map { Room.toPigeon(it, addons.context, addons.isAutoUpdateEffectivelyEnabledForAddon(it.id), addons.isLocalFileInstalledAddon(it.id), null) }
            }
            else -> {
                val nimbus = this.target as Nimbus
                // NonCancellable keeps this block running even if the calling coroutine is
                // cancelled. The flag is passed into the block.
                withContext(NonCancellable, `Nimbus$setFetchEnabled$1`(nimbus, this.ignoreCache, null, 1) as suspend CoroutineScope.() -> Any?)
                return Unit
            }
        }
    }
}
