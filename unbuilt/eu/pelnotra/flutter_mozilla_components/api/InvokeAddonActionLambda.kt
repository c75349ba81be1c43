/*
 * Runs the click handler of an add-on's toolbar action on the main thread. The outer callable
 * switches to Dispatchers.Main.immediate and runs the nested SuspendLambda there. That callable
 * first prepares the tab the action should apply to, then looks up the browser or page action
 * registered for the extension id and invokes its onClick.
 */
package eu.pelnotra.flutter_mozilla_components.api

import androidx.work.Data
import eu.pelnotra.flutter_mozilla_components.pigeons.WebExtensionActionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvokeAddonActionLambda(
    val actionType: WebExtensionActionType,
    val api: GeckoAddonsApiImpl,
    val extensionId: String,
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.Main.immediate,
            SuspendLambda(actionType, api, extensionId)
        )
    }

    class SuspendLambda(
        val actionType: WebExtensionActionType,
        val api: GeckoAddonsApiImpl,
        val extensionId: String,
    ): suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Makes the selected tab (or a blank session) the active web extension tab first
            val actionTarget = Data.actionTarget
            if (actionTarget != null) {
                val state = actionTarget.store.state
                val selectedTabId = state.selectedTabId
                // With no selected tab a blank session is prepared. Otherwise the selected tab is
                // prepared only when it is not already the active web extension tab, so a tab that
                // is already active is left as it is.
                if (selectedTabId == null) {
                    actionTarget.prepareBlankSession()
                } else if (state.activeWebExtensionTabId != selectedTabId) {
                    actionTarget.prepareSelectedTab(selectedTabId)
                }
            }
            // Ordinal 0 selects browser actions and 1 selects page actions. An extension with no
            // registered action, or an action without onClick, does nothing.
            when (actionType.ordinal) {
                0 -> {
                    val toolbarFeature = api.components.features.webExtensionToolbarFeature
                    val action = toolbarFeature.webExtensionBrowserActions[extensionId]
                    action?.onClick?.invoke()
                }
                1 -> {
                    val toolbarFeature = api.components.features.webExtensionToolbarFeature
                    val action = toolbarFeature.webExtensionPageActions[extensionId]
                    action?.onClick?.invoke()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
