/*
 * Carries Dart's tab calls to the browser store, mostly by forwarding to the tabs use cases after
 * turning pigeon values (load flags, history keys, headers, restore locations, saved tabs) into
 * engine ones. addMultipleTabs works on the store directly: it builds every tab, adds them all in
 * one action, then loads and selects. The store and use cases are read from components on each
 * access. syncEvents ignores every flag and calls the callback given to the constructor.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.AddTabParams
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoTabsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadataKey
import eu.pelnotra.flutter_mozilla_components.pigeons.LoadUrlFlagsValue
import eu.pelnotra.flutter_mozilla_components.pigeons.RecoverableBrowserState
import eu.pelnotra.flutter_mozilla_components.pigeons.RecoverableTab
import eu.pelnotra.flutter_mozilla_components.pigeons.RestoreLocation
import eu.pelnotra.flutter_mozilla_components.pigeons.SourceValue
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.ReaderState
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import org.json.JSONObject
import mozilla.components.browser.state.action.TabListAction.RestoreAction.RestoreLocation as EngineRestoreLocation
import mozilla.components.browser.state.state.recover.RecoverableTab as EngineRecoverableTab
import mozilla.components.concept.storage.HistoryMetadataKey as EngineHistoryMetadataKey

/**
 * The tabs calls from Dart, run on the browser store through the tabs use cases. [syncEvents]
 * sends the current state of every tab to Dart again.
 */
class GeckoTabsApiImpl(private val components: Components, private val syncEvents: () -> Unit) : GeckoTabsApi {
    private val store get() = components.core.store
    private val tabsUseCases get() = components.useCases.tabsUseCases

    /**
     * source is not used, and of params only the headers are kept. Answers the id the use case
     * gives the new tab.
     */
    override fun addTab(
        url: String,
        selectTab: Boolean,
        startLoading: Boolean,
        parent: String?,
        loadUrlFlags: LoadUrlFlagsValue,
        contextId: String?,
        source: SourceValue,
        isPrivate: Boolean,
        historyMetadata: HistoryMetadataKey?,
        params: Map<String, Any?>?,
    ): String = tabsUseCases.addTab(
        url, selectTab, startLoading, parent, loadUrlFlags.toFlags(), contextId, isPrivate,
        historyMetadata?.toEngineKey(), params?.headers(),
    )

    override fun addMultipleTabs(addTabParams: List<AddTabParams>, selectedTabId: String?): List<String> {
        // Tabs are only built here, not loaded; of each params entry, only the fields read below
        // take effect.
        val tabs = addTabParams.map {
            createTab(it.url, it.private, parentId = it.parentId, contextId = it.contextId, historyMetadata = it.historyMetadata?.toEngineKey())
        }
        // All tabs enter the store in one dispatch, before any load, so each loadUrl below finds
        // its tab id.
        store.dispatch(TabListAction.AddMultipleTabsAction(tabs))
        // zip pairs each tab with the params it was built from, by position.
        tabs.zip(addTabParams).filter { (_, params) -> params.startLoading }.forEach { (tab, params) ->
            components.useCases.sessionUseCases.loadUrl(params.url, tab.id, params.flags.toFlags(), params.additionalHeaders?.headers())
        }
        // Runs after the adds and loads; a null id leaves the selection as it was.
        selectedTabId?.let { tabsUseCases.selectTab(it) }
        // Ids come back in the order of addTabParams.
        return tabs.map { it.id }
    }

    /** Private tabs are not kept for undo. */
    override fun removeAllTabs(isPrivate: Boolean) = tabsUseCases.removeAllTabs(recoverable = !isPrivate)

    override fun selectTab(tabId: String) = tabsUseCases.selectTab(tabId)

    override fun removeTab(tabId: String) = tabsUseCases.removeTab(tabId)

    override fun removeTabs(tabIds: List<String>) = tabsUseCases.removeTabs(tabIds)

    override fun removeNormalTabs() = tabsUseCases.removeNormalTabs()

    override fun removePrivateTabs() = tabsUseCases.removePrivateTabs()

    /**
     * Every flag is ignored: each call sends the full state again through the callback.
     */
    override fun syncEvents(
        syncSettings: Boolean,
        priorityLabels: Boolean,
        recommendLabels: Boolean,
        recentlyClosed: Boolean,
        searchEngine: Boolean,
        topSites: Boolean,
        topFrecentSites: Boolean,
        topRecentTabSites: Boolean,
        noCache: Boolean,
        popularDomains: Boolean,
        remoteSettings: Boolean,
        outgoingLinksSyncEnabled: Boolean,
        trendingSearchEngines: Boolean,
        optimizedBookmarksManager: Boolean,
    ) = syncEvents()

    override fun undo() = tabsUseCases.undo()

    /**
     * Every tab takes the one contextId passed, replacing its own; null clears it.
     */
    override fun restoreTabsByList(tabs: List<RecoverableTab>, contextId: String?, location: RestoreLocation) =
        tabsUseCases.restore(tabs.map { it.toEngineTab(contextId) }, location = location.toEngineLocation())

    /**
     * Null entries are dropped, and each tab keeps the contextId of its saved state.
     */
    override fun restoreTabsByBrowserState(tabSessionState: RecoverableBrowserState, location: RestoreLocation) =
        tabsUseCases.restore(
            tabSessionState.tabs.filterNotNull().map { it.toEngineTab(it.state.contextId) },
            tabSessionState.selectedTabId,
            location.toEngineLocation(),
        )

    override fun selectOrAddTabByHistory(url: String, historyMetadata: HistoryMetadataKey): String =
        tabsUseCases.selectOrAddTab(url, historyMetadata = historyMetadata.toEngineKey())

    /**
     * isCustomTabSource and source are not used.
     */
    override fun selectOrAddTabByUrl(
        url: String,
        isCustomTabSource: Boolean,
        source: SourceValue,
        loadUrlFlags: LoadUrlFlagsValue,
        selectTab: Boolean,
    ): String = tabsUseCases.selectOrAddTab(url, flags = loadUrlFlags.toFlags(), selectTab = selectTab)

    /** Opens the url, or the selected tab's url, in a new selected tab next to the selected one. */
    override fun duplicateTab(url: String?, isPrivate: Boolean, contextId: String?): String {
        // Read once, so the fallback url and the parent id come from the same tab.
        val selected = store.state.selectedTab
        // For example, with no url and a selected tab showing a page, that page opens with the tab
        // as parent; with no url and no selected tab, about:blank opens with no parent.
        return tabsUseCases.addTab(
            url ?: selected?.content?.url ?: "about:blank", parentId = selected?.id, contextId = contextId, private = isPrivate,
        )
    }

    override fun moveTabs(tabIds: List<String>, targetSessionId: String, placeAfter: Boolean) =
        tabsUseCases.moveTabs(tabIds, targetSessionId, placeAfter)

    /**
     * A null from the use case becomes an IllegalArgumentException.
     */
    override fun migratePrivateTabUseCase(tabId: String, contextId: String?): String =
        tabsUseCases.migratePrivateTab(tabId, contextId = contextId) ?: throw IllegalArgumentException("No private tab $tabId")

    /**
     * The Long is cut to an Int, so only its low 32 bits reach LoadUrlFlags.select; 5 gives
     * select(5).
     */
    private fun LoadUrlFlagsValue.toFlags() = LoadUrlFlags.select(value.toInt())

    private fun HistoryMetadataKey.toEngineKey() = EngineHistoryMetadataKey(url, searchTerm, referrerUrl)

    /**
     * Entries with a null key or value are dropped, and the rest become strings through toString.
     * Keys that match after conversion keep the last value. For example, {1: 2, "a": null} gives
     * {"1": "2"}.
     */
    private fun Map<*, *>.headers(): Map<String, String> =
        entries.mapNotNull { (key, value) -> if (key == null || value == null) null else key.toString() to value.toString() }.toMap()

    /**
     * Maps each constant in turn, so a new pigeon constant fails to compile until it is added
     * here.
     */
    private fun RestoreLocation.toEngineLocation() = when (this) {
        RestoreLocation.BEGINNING -> EngineRestoreLocation.BEGINNING
        RestoreLocation.END -> EngineRestoreLocation.END
        RestoreLocation.AT_INDEX -> EngineRestoreLocation.AT_INDEX
    }

    /** The saved engine state must be a JSON object; it throws JSONException otherwise. */
    private fun RecoverableTab.toEngineTab(contextId: String?) = EngineRecoverableTab(
        engineSessionStateJson?.let { JSONObject(it).toString() },
        TabState(
            id = state.id,
            url = state.url,
            parentId = state.parentId,
            title = state.title,
            contextId = contextId,
            readerState = ReaderState(state.readerState.readerable, state.readerState.active),
            lastAccess = state.lastAccess,
            createdAt = state.createdAt,
            private = state.private,
            historyMetadata = state.historyMetadata?.toEngineKey(),
            index = state.index.toInt(),
        ),
    )
}
