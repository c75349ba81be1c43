/*
 * Tests the recently closed tabs list. The first test works through the Dart channel, covering
 * exclusions, restoring, a held observe reply and clearing. The rest call
 * RecentlyClosedTabsApiImpl on a Components instance of their own, or call
 * OrderedRecentlyClosedStorage directly. Closing a tab records it only after the main looper runs,
 * so each close is followed by idling that looper.
 */
package eu.pelnotra.flutter_mozilla_components

import android.os.Looper
import eu.pelnotra.flutter_mozilla_components.api.RecentlyClosedTabsApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.RecentlyClosedTab
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import eu.pelnotra.flutter_mozilla_components.middleware.OrderedRecentlyClosedStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.createTab
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.feature.recentlyclosed.RecentlyClosedTabsStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentlyClosedTest {
    @Test
    fun closedTabsFromDartAreListedRestoredAwaitedAndCleared() {
        val dart = DartSide()
        val (one, two, three) = listOf("one", "two", "three").map { dart.addTab("https://$it.example/") }
        // A tab id given to keepOutTabIds is never listed once closed.
        dart.call("RecentlyClosedTabsApi.keepOutTabIds", listOf(two))
        listOf(one, two, three).forEach { dart.call("GeckoTabsApi.removeTab", it) }
        val listed = dart.call("RecentlyClosedTabsApi.getRecentlyClosedTabs")[0] as List<*>
        // The newest closure comes first, and the kept-out tab two is missing.
        assertEquals(listOf(three, one), listed.map { (it as RecentlyClosedTab).id })

        // Restoring answers the restored tab's id. An unknown id answers null.
        assertEquals(listOf(one), dart.call("RecentlyClosedTabsApi.restoreRecentlyClosedTab", one, null, true, false))
        assertEquals(listOf(null), dart.call("RecentlyClosedTabsApi.restoreRecentlyClosedTab", "gone", null, true, false))

        var held: Any? = null
        // This observe call is sent raw, and its reply stays held until tab one is closed again.
        BasicMessageChannel<Any?>(dart.messenger, "dev.flutter.pigeon.flutter_mozilla_components.RecentlyClosedTabsApi.observeRecentlyClosedTabs", dart.codec)
            .send(listOf(one)) { held = it }
        // Running the main looper does not release the reply, because tab one is still open.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, held)
        dart.call("GeckoTabsApi.removeTab", one)
        dart.waitUntil { held != null }
        assertEquals(one, ((held as List<*>)[0] as RecentlyClosedTab).id)

        dart.call("RecentlyClosedTabsApi.clearRecentlyClosedTabs")
        assertEquals(listOf(emptyList<RecentlyClosedTab>()), dart.call("RecentlyClosedTabsApi.getRecentlyClosedTabs"))
    }

    /**
     * JUnit makes a new instance for each test, so the first test builds this unused Components as
     * well.
     */
    private val components = Components(RuntimeEnvironment.getApplication(), GeckoStateEvents(DartExecutor()))
    private val store = components.core.store
    private val api = RecentlyClosedTabsApiImpl(components)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each tab gets its lastAccess set, is added and removed at once, and the looper is idled.
     * This records it before the next tab is closed.
     */
    private fun close(vararg tabs: Pair<String, Long>) = tabs.forEach { (id, lastAccess) ->
        store.dispatch(TabListAction.AddTabAction(createTab("https://$id.example/", id = id).copy(lastAccess = lastAccess)))
        store.dispatch(TabListAction.RemoveTabAction(id))
        idle()
    }

    @Test
    fun theListFollowsClosingOrderUpToItsMaximum() {
        // The lastAccess values run 300, 100, 200. The expected c, b, a is the reverse of closing
        // order, so lastAccess does not affect the list.
        close("a" to 300L, "b" to 100L, "c" to 200L)
        assertEquals(listOf("c", "b", "a"), api.getRecentlyClosedTabs().map { it.id })
        // Closing MAX more tabs pushes out a, b and c. The last one closed comes first.
        close(*(1..Core.MAX_RECENTLY_CLOSED_TABS).map { "n$it" to 0L }.toTypedArray())
        val ids = api.getRecentlyClosedTabs().map { it.id }
        assertEquals(Core.MAX_RECENTLY_CLOSED_TABS, ids.size)
        assertEquals("n${Core.MAX_RECENTLY_CLOSED_TABS}", ids.first())
    }

    @Test
    fun tabsKeptFromAnEarlierRunCountTowardsTheMaximum() = runBlocking {
        val storage = RecentlyClosedTabsStorage(RuntimeEnvironment.getApplication())
        fun tab(id: String) = RecoverableTab(null, TabState(id, "https://$id.example/"))
        // With a limit of 2, the first call stores a and b. Adding c then leaves c and a, so tabs
        // stored earlier count towards the limit and b is dropped.
        OrderedRecentlyClosedStorage(storage).addTabsToCollectionWithMax(listOf(tab("a"), tab("b")), 2)
        OrderedRecentlyClosedStorage(storage).addTabsToCollectionWithMax(listOf(tab("c")), 2)
        assertEquals(listOf("c", "a"), storage.getTabs().first().map { it.id })
    }

    @Test
    fun aTabRestoredOutOfHistoryDoesNotComeBackWhenClosedAgain() = runBlocking {
        close("a" to 0L, "b" to 0L)
        // The tab is restored into context "work", not selected, and excluded from history.
        api.restoreRecentlyClosedTab("a", "work", selectTab = false, excludeFromHistory = true)
        idle()
        assertEquals("work", store.state.tabs.single { it.id == "a" }.contextId)
        store.dispatch(TabListAction.RemoveTabAction("a"))
        idle()
        // Closing it again does not add it back to the list, so only b is listed and no tab is
        // open.
        assertEquals(listOf("b"), api.getRecentlyClosedTabs().map { it.id })
        assertTrue(store.state.tabs.isEmpty())
    }
}
