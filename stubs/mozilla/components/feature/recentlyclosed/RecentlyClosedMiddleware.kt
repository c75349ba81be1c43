// Stand-in for android-components' RecentlyClosedMiddleware: a normal tab that is closed (recoverably)
// is added to the recently closed tabs storage, and the store's closed tabs follow what the storage holds.
package mozilla.components.feature.recentlyclosed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.browser.state.state.recover.toRecoverableTab
import mozilla.components.lib.state.MiddlewareContext

class RecentlyClosedMiddleware(
    private val storage: Lazy<Storage>,
    private val maxSavedTabs: Int,
    private val scope: CoroutineScope,
) : (MiddlewareContext<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    interface Storage {
        suspend fun getTabs(): Flow<List<TabState>>
        suspend fun removeTab(recentlyClosedTab: TabState)
        suspend fun removeAllTabs()
        suspend fun addTabsToCollectionWithMax(tabs: List<RecoverableTab>, maxTabs: Int)
    }

    override fun invoke(context: MiddlewareContext<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        val state = context.state
        val closing = when (action) {
            is TabListAction.RemoveTabAction -> state.tabs.filter { it.id == action.tabId }
            is TabListAction.RemoveTabsAction -> state.tabs.filter { it.id in action.tabIds }
            TabListAction.RemoveAllNormalTabsAction -> state.tabs
            is TabListAction.RemoveAllTabsAction -> if (action.recoverable) state.tabs else emptyList()
            else -> emptyList()
        }.filterNot { it.content.private }
        if (closing.isNotEmpty()) context.dispatch(RecentlyClosedAction.AddClosedTabsAction(closing.map { it.recoverable(state) }))
        next(action)
        when (action) {
            is RecentlyClosedAction.AddClosedTabsAction -> scope.launch { storage.value.addTabsToCollectionWithMax(action.tabs, maxSavedTabs) }
            is RecentlyClosedAction.RemoveClosedTabAction -> scope.launch { storage.value.removeTab(action.tab) }
            RecentlyClosedAction.RemoveAllClosedTabAction -> scope.launch { storage.value.removeAllTabs() }
            RecentlyClosedAction.InitializeRecentlyClosedState -> scope.launch {
                storage.value.getTabs().collect { context.dispatch(RecentlyClosedAction.ReplaceTabsAction(it)) }
            }
            else -> Unit
        }
    }

    private fun TabSessionState.recoverable(state: BrowserState) = toRecoverableTab(state.tabs.indexOf(this))
}
