package eu.pelnotra.flutter_mozilla_components.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.recentlyclosed.RecentlyClosedMiddleware
import mozilla.components.feature.recentlyclosed.RecentlyClosedTabsStorage
import mozilla.components.lib.state.MiddlewareContext
import java.util.Collections

/** Keeps the tabs whose ids Dart kept out from ever reaching the recently closed tabs. */
class RecentlyClosedFilterMiddleware : (MiddlewareContext<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    val keptOutTabIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    override fun invoke(context: MiddlewareContext<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        if (action !is RecentlyClosedAction.AddClosedTabsAction) return next(action)
        val tabs = action.tabs.filterNot { it.state.id in keptOutTabIds }
        if (tabs.isNotEmpty()) next(RecentlyClosedAction.AddClosedTabsAction(tabs))
    }
}

/**
 * The recently closed tabs storage, in the order the tabs were closed, newest first (the storage
 * alone orders them by last access), and at most the number asked for, the oldest closed going first.
 */
class OrderedRecentlyClosedStorage(private val storage: RecentlyClosedTabsStorage) : RecentlyClosedMiddleware.Storage {
    private val closedOrder = MutableStateFlow<List<String>>(emptyList())

    override suspend fun getTabs(): Flow<List<TabState>> = storage.getTabs().combine(closedOrder) { tabs, order ->
        tabs.sortedBy { tab -> order.indexOf(tab.id).let { if (it < 0) Int.MAX_VALUE else it } }
    }

    suspend fun getTab(recentlyClosedTab: TabState): RecoverableTab? = storage.getTab(recentlyClosedTab)

    override suspend fun addTabsToCollectionWithMax(tabs: List<RecoverableTab>, maxTabs: Int) {
        val persisted = storage.getTabs().first().map { it.id }
        val order = (tabs.map { it.state.id } + closedOrder.value + persisted).distinct()
        storage.addTabsToCollectionWithMax(tabs, Int.MAX_VALUE)
        order.drop(maxTabs).forEach { id -> storage.removeTab(TabState(id, "")) }
        closedOrder.value = order.take(maxTabs)
    }

    override suspend fun removeTab(recentlyClosedTab: TabState) {
        closedOrder.update { it - recentlyClosedTab.id }
        storage.removeTab(recentlyClosedTab)
    }

    override suspend fun removeAllTabs() {
        closedOrder.value = emptyList()
        storage.removeAllTabs()
    }
}

/** Empties the recently closed tabs, and forgets which tabs were kept out of them. */
suspend fun clearRecentlyClosedTabs(store: BrowserStore, filterMiddleware: RecentlyClosedFilterMiddleware, orderedStorage: OrderedRecentlyClosedStorage) {
    filterMiddleware.keptOutTabIds.clear()
    orderedStorage.removeAllTabs()
    store.dispatch(RecentlyClosedAction.RemoveAllClosedTabAction)
}
