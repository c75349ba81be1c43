// Stand-in for android-components' browser state reducers (tab list, undo, content, engine, downloads,
// recently closed tabs: their list is what the recently closed middleware reads from its storage).
package mozilla.components.browser.state.reducer

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.CopyInternetResourceAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.action.ReaderAction
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.action.ShareResourceAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.TabListAction.RestoreAction.RestoreLocation
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.UndoHistoryState
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.toRecoverableTab
import mozilla.components.browser.state.state.recover.toTabSessionState

object BrowserStateReducer {
    /**
     * This stub handles all its actions in this one function, while android-components passes each
     * action kind to a separate reducer.
     */
    fun reduce(state: BrowserState, action: BrowserAction): BrowserState = when (action) {
        is TabListAction.AddTabAction -> {
            val parentIndex = state.tabs.indexOfFirst { it.id == action.tab.parentId }
            // A child tab goes right after its parent; any other tab goes last.
            val tabs = if (parentIndex == -1) state.tabs + action.tab else
                state.tabs.subList(0, parentIndex + 1) + action.tab + state.tabs.subList(parentIndex + 1, state.tabs.size)
            state.copy(tabs = tabs, selectedTabId = if (action.select || state.selectedTabId == null) action.tab.id else state.selectedTabId)
        }
        is TabListAction.AddMultipleTabsAction -> {
            val known = state.tabs.map { it.id }.toSet()
            val tabs = state.tabs + action.tabs.filterNot { it.id in known }
            state.copy(tabs = tabs, selectedTabId = state.selectedTabId ?: tabs.firstOrNull { !it.content.private }?.id)
        }
        is TabListAction.SelectTabAction -> state.copy(selectedTabId = action.tabId)
        is TabListAction.RemoveTabAction -> removeTabs(state, setOf(action.tabId), action.selectParentIfExists)
        is TabListAction.RemoveTabsAction -> removeTabs(state, action.tabIds.toSet(), selectParent = false)
        is TabListAction.RemoveAllTabsAction ->
            removeTabs(state, state.tabs.map { it.id }.toSet(), selectParent = false, recoverable = action.recoverable)
        TabListAction.RemoveAllNormalTabsAction ->
            removeTabs(state, state.tabs.filterNot { it.content.private }.map { it.id }.toSet(), selectParent = false)
        TabListAction.RemoveAllPrivateTabsAction ->
            removeTabs(state, state.tabs.filter { it.content.private }.map { it.id }.toSet(), selectParent = false, recoverable = false)
        is TabListAction.MoveTabsAction -> {
            val targetIndex = state.tabs.indexOfFirst { it.id == action.targetTabId }
            if (targetIndex == -1) state else {
                val moving = action.tabIds.toSet()
                val boundary = if (action.placeAfter) targetIndex + 1 else targetIndex
                val before = state.tabs.subList(0, boundary).filterNot { it.id in moving }
                val after = state.tabs.subList(boundary, state.tabs.size).filterNot { it.id in moving }
                state.copy(tabs = before + state.tabs.filter { it.id in moving } + after)
            }
        }
        is TabListAction.RestoreAction -> restore(state, action.tabs, action.selectedTabId, action.restoreLocation)
        UndoAction.RestoreRecoverableTabs -> {
            val undo = state.undoHistory
            val restored = restore(state, undo.tabs, null, RestoreLocation.AT_INDEX)
            restored.copy(selectedTabId = undo.selectedTabId ?: restored.selectedTabId, undoHistory = UndoHistoryState())
        }
        is ContentAction.UpdateUrlAction -> updateTab(state, action.sessionId) { it.copy(content = it.content.copy(url = action.url)) }
        is ContentAction.UpdateExpandedToolbarStateAction -> updateTab(state, action.sessionId) {
            it.copy(content = it.content.copy(showToolbarAsExpanded = action.expanded))
        }
        is DownloadAction.AddDownloadAction -> state.copy(downloads = state.downloads + (action.download.id to action.download))
        is DownloadAction.RemoveDownloadAction -> state.copy(downloads = state.downloads - action.downloadId)
        DownloadAction.RemoveAllDownloadsAction -> state.copy(downloads = emptyMap())
        is DownloadAction.UpdateDownloadAction ->
            if (action.download.id in state.downloads) state.copy(downloads = state.downloads + (action.download.id to action.download)) else state
        is CopyInternetResourceAction.AddCopyAction -> updateTab(state, action.tabId) { it.copy(content = it.content.copy(copy = action.internetResource)) }
        is ShareResourceAction.AddShareAction -> updateTab(state, action.tabId) { it.copy(content = it.content.copy(share = action.resource)) }
        is ContentAction.UpdateDesktopModeAction -> updateTab(state, action.sessionId) {
            it.copy(content = it.content.copy(desktopMode = action.enabled))
        }
        is RecentlyClosedAction.AddClosedTabsAction, RecentlyClosedAction.InitializeRecentlyClosedState -> state
        is RecentlyClosedAction.RemoveClosedTabAction -> state.copy(closedTabs = state.closedTabs.filterNot { it.id == action.tab.id })
        RecentlyClosedAction.RemoveAllClosedTabAction -> state.copy(closedTabs = emptyList())
        is RecentlyClosedAction.ReplaceTabsAction -> state.copy(closedTabs = action.tabs)
        is ReaderAction.UpdateReaderActiveAction -> updateTab(state, action.tabId) { it.copy(readerState = it.readerState.copy(active = action.active)) }
        is EngineAction.LinkEngineSessionAction -> updateTab(state, action.tabId) {
            it.copy(engineState = it.engineState.copy(engineSession = action.engineSession))
        }
    }

    private fun updateTab(state: BrowserState, tabId: String, update: (TabSessionState) -> TabSessionState) =
        state.copy(tabs = state.tabs.map { if (it.id == tabId) update(it) else it })

    /** Removes the tabs, keeps them for undo if recoverable, and moves the selection if the selected tab went. */
    private fun removeTabs(state: BrowserState, ids: Set<String>, selectParent: Boolean, recoverable: Boolean = true): BrowserState {
        val removed = state.tabs.withIndex().filter { it.value.id in ids }
        if (removed.isEmpty()) return state
        val remaining = state.tabs.filterNot { it.id in ids }
        return state.copy(
            tabs = remaining,
            selectedTabId = nextSelection(state, remaining, selectParent),
            undoHistory = if (!recoverable) UndoHistoryState() else UndoHistoryState(
                removed.map { it.value.toRecoverableTab(it.index) },
                state.selectedTabId?.takeIf { it in ids },
            ),
        )
    }

    /** The parent if asked for, else the nearest tab of the same kind: the next one, else the one before. */
    private fun nextSelection(state: BrowserState, remaining: List<TabSessionState>, selectParent: Boolean): String? {
        val left = remaining.map { it.id }.toSet()
        val selectedId = state.selectedTabId ?: return null
        if (selectedId in left) return selectedId
        val index = state.tabs.indexOfFirst { it.id == selectedId }
        if (index == -1) return null
        val selected = state.tabs[index]
        if (selectParent && selected.parentId in left) return selected.parentId
        val candidate = { tab: TabSessionState -> tab.id in left && tab.content.private == selected.content.private }
        return (state.tabs.drop(index + 1).firstOrNull(candidate) ?: state.tabs.take(index).lastOrNull(candidate))?.id
    }

    private fun restore(state: BrowserState, tabs: List<RecoverableTab>, selectedTabId: String?, location: RestoreLocation): BrowserState {
        val known = state.tabs.map { it.id }.toSet()
        val restoring = tabs.filterNot { it.state.id in known }
        val list = when (location) {
            RestoreLocation.BEGINNING -> restoring.map { it.toTabSessionState() } + state.tabs
            RestoreLocation.END -> state.tabs + restoring.map { it.toTabSessionState() }
            RestoreLocation.AT_INDEX -> restoring.sortedBy { it.state.index }.fold(state.tabs) { acc, tab ->
                val at = if (tab.state.index < 0) acc.size else tab.state.index.coerceAtMost(acc.size)
                acc.subList(0, at) + tab.toTabSessionState() + acc.subList(at, acc.size)
            }
        }
        return state.copy(tabs = list, selectedTabId = state.selectedTabId ?: selectedTabId)
    }
}
