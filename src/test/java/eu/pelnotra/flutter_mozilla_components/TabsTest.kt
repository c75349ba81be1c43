/*
 * Checks tab management through GeckoTabsApi: adding, selecting, removing, undoing, moving,
 * migrating and restoring tabs. The store's tab ids, order and selection are compared after each
 * step. Both sides of every channel are registered on one bare DartExecutor, so a send reaches the
 * handler on that same messenger; idling the main looper delivers it. The first test listens on
 * the GeckoStateEvents channels to record what the plugin reports to Dart. The other tests mostly
 * call a GeckoTabsApiImpl built on their own Components.
 */
package eu.pelnotra.flutter_mozilla_components

import android.os.Looper
import eu.pelnotra.flutter_mozilla_components.api.GeckoTabsApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPigeonCodec
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.LoadUrlFlagsValue
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderState
import eu.pelnotra.flutter_mozilla_components.pigeons.RecoverableTab
import eu.pelnotra.flutter_mozilla_components.pigeons.RestoreLocation
import eu.pelnotra.flutter_mozilla_components.pigeons.SourceValue
import eu.pelnotra.flutter_mozilla_components.pigeons.TabState
import eu.pelnotra.flutter_mozilla_components.pigeons.LastMediaAccessState
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * One messenger shared by the Dart-side senders, the event listeners and the plugin under
     * test.
     */
    private val messenger = DartExecutor()
    private val codec = GeckoPigeonCodec()
    private val prefix = "dev.flutter.pigeon.flutter_mozilla_components."

    /**
     * Sends the arguments as a list on the GeckoTabsApi channel and idles the main looper so the
     * reply arrives. It returns the reply list: the result at index 0, or an error class name.
     */
    private fun call(method: String, vararg args: Any?): List<*> {
        var answer: Any? = null
        BasicMessageChannel<Any?>(messenger, "${prefix}GeckoTabsApi.$method", codec).send(args.toList()) { answer = it }
        shadowOf(Looper.getMainLooper()).idle()
        return answer as List<*>
    }

    /**
     * Positional arguments for addTab in the same order as api.addTab below. The URL and select
     * flag vary; the rest stay fixed.
     */
    private fun addTabArgs(url: String, select: Boolean) =
        arrayOf(url, select, true, null, LoadUrlFlagsValue(0), null, SourceValue(0), false, null, null)

    @Test
    fun tabsCallsFromDartChangeTheTabsAndReportThem() {
        val events = mutableListOf<Pair<String, List<*>>>()
        // Records each event by name with the message's first element dropped, and replies [null]
        // so the sender's call completes.
        for (name in listOf("onTabListChange", "onSelectedTabChange")) {
            BasicMessageChannel<Any?>(messenger, "${prefix}GeckoStateEvents.$name", codec).setMessageHandler { message, reply ->
                events += name to (message as List<*>).drop(1)
                reply.reply(listOf(null))
            }
        }
        // Attaching the plugin starts the event stream: the first reports are an empty tab list
        // and no selection.
        FlutterMozillaComponentsPlugin().onAttachedToEngine(
            FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
        shadowOf(Looper.getMainLooper()).idle()

        val first = call("addTab", *addTabArgs("https://a.example/", true))[0] as String
        val second = call("addTab", *addTabArgs("https://b.example/", false))[0] as String
        assertEquals(listOf(null), call("selectTab", second))
        assertEquals(listOf(null), call("removeTab", second))

        // The first tab is selected when added, so the list and selection reports come in pairs.
        // The unselected second tab only changes the list until selectTab. Removing it reselects
        // the first tab.
        assertEquals(
            listOf(
                "onTabListChange" to listOf(emptyList<String>()),
                "onSelectedTabChange" to listOf(null),
                "onTabListChange" to listOf(listOf(first)),
                "onSelectedTabChange" to listOf(first),
                "onTabListChange" to listOf(listOf(first, second)),
                "onSelectedTabChange" to listOf(second),
                "onTabListChange" to listOf(listOf(first)),
                "onSelectedTabChange" to listOf(first),
            ),
            events,
        )
    }

    private val components = Components(RuntimeEnvironment.getApplication(), GeckoStateEvents(messenger))
    /**
     * An API instance over its own Components, given an empty callback.
     */
    private val api = GeckoTabsApiImpl(components) {}
    private val state get() = components.core.store.state

    private fun add(url: String, select: Boolean = false, private: Boolean = false) =
        api.addTab(url, select, true, null, LoadUrlFlagsValue(0), null, SourceValue(0), private, null, null)

    @Test
    fun addingATabOpensAnEngineSessionThatLoadsIt() {
        val id = add("https://a.example/")
        // Adding a tab creates its engine session at once, and that Gecko session is already on
        // the tab's URL.
        val session = state.tabs.single { it.id == id }.engineState.engineSession as GeckoEngineSession
        assertEquals("https://a.example/", session.geckoSession.uri)
    }

    @Test
    fun undoPutsRemovedTabsBackInPlaceAndReselects() {
        val a = add("https://a.example/")
        val b = add("https://b.example/", select = true)
        val c = add("https://c.example/")
        // Removing the selected tab b along with c leaves a selected. Undo puts b and c back in
        // their original places and reselects b.
        api.removeTabs(listOf(b, c))
        assertEquals(listOf(a), state.tabs.map { it.id })
        assertEquals(a, state.selectedTabId)

        api.undo()
        assertEquals(listOf(a, b, c), state.tabs.map { it.id })
        assertEquals(b, state.selectedTabId)
    }

    @Test
    fun moveTabsPlacesBeforeOrAfterTheTarget() {
        val (a, b, c, d) = listOf("a", "b", "c", "d").map { add("https://$it.example/") }
        // a and c go after d in their given order: [b, d, a, c]. Then d goes before b: [d, b, a,
        // c].
        api.moveTabs(listOf(a, c), d, placeAfter = true)
        assertEquals(listOf(b, d, a, c), state.tabs.map { it.id })
        api.moveTabs(listOf(d), b, placeAfter = false)
        assertEquals(listOf(d, b, a, c), state.tabs.map { it.id })
    }

    @Test
    fun removalKeepsPrivateAndNormalTabsApart() {
        val normal = add("https://n1.example/")
        val private1 = add("https://p1.example/", select = true, private = true)
        val normal2 = add("https://n2.example/")
        val private2 = add("https://p2.example/", private = true)

        // Removing the selected private tab selects the other private tab, not the normal tab
        // between them.
        api.removeTab(private1)
        assertEquals(private2, state.selectedTabId)

        // Private tabs removed in bulk are gone for good: undo restores nothing.
        api.removePrivateTabs()
        assertEquals(listOf(normal, normal2), state.tabs.map { it.id })
        api.undo()
        assertEquals("private tabs are not kept for undo", listOf(normal, normal2), state.tabs.map { it.id })

        // Removing every normal tab empties the list and leaves no selection.
        api.removeNormalTabs()
        assertTrue(state.tabs.isEmpty())
        assertEquals(null, state.selectedTabId)
    }

    @Test
    fun selectOrAddAndMigrateReuseOrReplaceTabs() {
        val a = add("https://a.example/")
        add("https://b.example/", select = true)
        // An existing tab with the same URL is reused: it is selected and its id returned.
        assertEquals(a, api.selectOrAddTabByUrl("https://a.example/", false, SourceValue(0), LoadUrlFlagsValue(0), true))
        assertEquals(a, state.selectedTabId)

        val private = add("https://p.example/", private = true)
        // Migration opens a normal tab on the private tab's URL, removes the private tab and
        // returns the new id.
        val migrated = api.migratePrivateTabUseCase(private, null)
        val tab = state.tabs.single { it.id == migrated }
        assertEquals("https://p.example/", tab.content.url)
        assertFalse(tab.content.private)
        assertTrue(state.tabs.none { it.id == private })
    }

    /**
     * Builds a recoverable tab with the given engine-state JSON. The id is also used to make the
     * URL, and the index says where to restore it.
     */
    private fun recoverable(id: String, index: Long, json: String?) = RecoverableTab(
        json,
        TabState(id, "https://$id.example/", null, id, "", null, ReaderState(false, false, false, false),
            0, 0, LastMediaAccessState("", 0, false), false, null, SourceValue(0), index, false),
    )

    @Test
    fun restoreByListInsertsAtIndexAndRejectsBadEngineState() {
        val a = add("https://a.example/")
        val b = add("https://b.example/")
        // AT_INDEX places the restored tab at its own index, 1, between a and b.
        api.restoreTabsByList(listOf(recoverable("r", 1, "{}")), null, RestoreLocation.AT_INDEX)
        assertEquals(listOf(a, "r", b), state.tabs.map { it.id })

        // The plugin's handlers are bound to the messenger so the next call goes through the
        // channel. Engine state that is not JSON fails the restore, and the reply names
        // JSONException.
        FlutterMozillaComponentsPlugin().onAttachedToEngine(
            FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
        val reply = call("restoreTabsByList", listOf(recoverable("s", 0, "not json")), null, RestoreLocation.BEGINNING)
        assertEquals("JSONException", reply[0])
    }
}
