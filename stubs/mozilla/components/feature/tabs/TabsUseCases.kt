// Stand-in for android-components' tabs use cases.
package mozilla.components.feature.tabs

import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.action.TabListAction.RestoreAction.RestoreLocation
import mozilla.components.browser.state.action.UndoAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import mozilla.components.concept.storage.HistoryMetadataKey
import mozilla.components.feature.session.SessionUseCases

/**
 * Each use case here dispatches a tab-list or undo action to the store at once. Adding a tab also
 * asks the session use cases to load its url when startLoading is set, and selecting one ensures
 * its engine session.
 */
class TabsUseCases(private val store: BrowserStore, private val sessionUseCases: SessionUseCases) {
    val removeAllTabs = RemoveAllTabsUseCase(store)

    class RemoveAllTabsUseCase(val store: BrowserStore) {
        operator fun invoke(recoverable: Boolean = true) = store.dispatch(TabListAction.RemoveAllTabsAction(recoverable))
    }

    fun addTab(
        url: String,
        selectTab: Boolean = true,
        startLoading: Boolean = true,
        parentId: String? = null,
        flags: LoadUrlFlags = LoadUrlFlags.none(),
        contextId: String? = null,
        private: Boolean = false,
        historyMetadata: HistoryMetadataKey? = null,
        additionalHeaders: Map<String, String>? = null,
    ): String {
        val tab = createTab(url, private, parentId = parentId, contextId = contextId, historyMetadata = historyMetadata)
        store.dispatch(TabListAction.AddTabAction(tab, selectTab))
        if (startLoading) sessionUseCases.loadUrl(url, tab.id, flags, additionalHeaders)
        return tab.id
    }

    fun selectTab(tabId: String) {
        store.dispatch(TabListAction.SelectTabAction(tabId))
        sessionUseCases.ensureEngineSession(tabId)
    }

    fun removeTab(tabId: String) = store.dispatch(TabListAction.RemoveTabAction(tabId))

    fun removeTabs(tabIds: List<String>) = store.dispatch(TabListAction.RemoveTabsAction(tabIds))

    fun removeNormalTabs() = store.dispatch(TabListAction.RemoveAllNormalTabsAction)

    fun removePrivateTabs() = store.dispatch(TabListAction.RemoveAllPrivateTabsAction)

    /** Brings back the tabs that the last removal took. */
    fun undo() = store.dispatch(UndoAction.RestoreRecoverableTabs)

    fun restore(tabs: List<RecoverableTab>, selectTabId: String? = null, location: RestoreLocation) =
        store.dispatch(TabListAction.RestoreAction(tabs, selectTabId, location))

    /** Selects the first tab showing the url (or, with a history key, carrying that key), else adds one. */
    fun selectOrAddTab(
        url: String,
        private: Boolean = false,
        flags: LoadUrlFlags = LoadUrlFlags.none(),
        historyMetadata: HistoryMetadataKey? = null,
        selectTab: Boolean = true,
    ): String {
        val existing = store.state.tabs.firstOrNull {
            if (historyMetadata != null) it.historyMetadata == historyMetadata
            else it.content.url == url && it.content.private == private
        }
        if (existing == null) return addTab(url, selectTab, flags = flags, private = private, historyMetadata = historyMetadata)
        if (selectTab) selectTab(existing.id)
        return existing.id
    }

    fun moveTabs(tabIds: List<String>, targetTabId: String, placeAfter: Boolean) =
        store.dispatch(TabListAction.MoveTabsAction(tabIds, targetTabId, placeAfter))

    /** Opens the private tab's page in a normal tab, selects it and closes the private tab. */
    fun migratePrivateTab(tabId: String, alternativeUrl: String? = null, contextId: String? = null): String? {
        val tab = store.state.findTab(tabId)?.takeIf { it.content.private } ?: return null
        val newId = addTab(alternativeUrl ?: tab.content.url, contextId = contextId)
        removeTab(tabId)
        return newId
    }
}
