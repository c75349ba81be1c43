// Stand-in for android-components' RecentlyClosedTabsStorage (files on disk there): the closed tabs,
// with their engine state, in memory; the most recently accessed first, at most the given number.
package mozilla.components.feature.recentlyclosed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState

@Suppress("UNUSED_PARAMETER")
class RecentlyClosedTabsStorage(context: Context) : RecentlyClosedMiddleware.Storage {
    /**
     * Nothing here outlives the process, unlike the library's storage, which keeps closed tabs and
     * their engine state in files across app starts.
     */
    private val tabs = MutableStateFlow<List<RecoverableTab>>(emptyList())

    override suspend fun getTabs(): Flow<List<TabState>> = tabs.map { list -> list.map { it.state } }

    suspend fun getTab(recentlyClosedTab: TabState): RecoverableTab? = tabs.value.firstOrNull { it.state.id == recentlyClosedTab.id }

    override suspend fun removeTab(recentlyClosedTab: TabState) = tabs.update { list -> list.filterNot { it.state.id == recentlyClosedTab.id } }

    override suspend fun removeAllTabs() {
        tabs.value = emptyList()
    }

    override suspend fun addTabsToCollectionWithMax(tabs: List<RecoverableTab>, maxTabs: Int) = this.tabs.update { list ->
        val ids = tabs.map { it.state.id }.toSet()
        (tabs + list.filterNot { it.state.id in ids }).sortedByDescending { it.state.lastAccess }.take(maxTabs)
    }
}
