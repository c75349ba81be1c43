package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.RecentlyClosedTab
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.flow.first
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.action.TabListAction.RestoreAction.RestoreLocation
import mozilla.components.browser.state.state.recover.TabState

/** The recently closed tabs calls from Dart, on the store's closed tabs (newest closed first). */
class RecentlyClosedTabsApiImpl(val components: Components) {
    private val store get() = components.core.store

    fun getRecentlyClosedTabs(): List<RecentlyClosedTab> = store.state.closedTabs.map { it.toPigeon() }

    /**
     * Opens the closed tab [tabId] again where it stood, in [contextId] if given, selecting it if
     * [selectTab], and takes it off the list; with [excludeFromHistory], closing it again won't
     * bring it back to the list. Answers its id, or null if no closed tab has that id.
     */
    suspend fun restoreRecentlyClosedTab(tabId: String, contextId: String?, selectTab: Boolean, excludeFromHistory: Boolean): String? {
        val closed = store.state.closedTabs.firstOrNull { it.id == tabId } ?: return null
        val tab = components.core.orderedRecentlyClosedStorage.getTab(closed) ?: return null
        val tabsUseCases = components.useCases.tabsUseCases
        tabsUseCases.restore(listOf(tab.copy(state = tab.state.copy(contextId = contextId ?: tab.state.contextId))), location = RestoreLocation.AT_INDEX)
        if (selectTab) tabsUseCases.selectTab(tabId)
        store.dispatch(RecentlyClosedAction.RemoveClosedTabAction(closed))
        if (excludeFromHistory) components.core.recentlyClosedFilterMiddleware.keptOutTabIds += tabId
        return tabId
    }

    /** Waits until the tab [tabId] is among the recently closed tabs, then answers [reply] with it. */
    suspend fun observeRecentlyClosedTabs(tabId: String, reply: BasicMessageChannel.Reply<Any?>) {
        val closed = store.flow().first { state -> state.closedTabs.any { it.id == tabId } }.closedTabs.first { it.id == tabId }
        reply.reply(listOf(closed.toPigeon()))
    }

    private fun TabState.toPigeon() = RecentlyClosedTab(lastAccess, id, url, title)
}
