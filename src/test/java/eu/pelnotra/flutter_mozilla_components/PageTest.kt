/*
 * Tests the find, fetch, reader view and viewport APIs end to end over the Dart channel. Host
 * calls go through DartSide. Native-to-Dart events are captured by listen, which records each one
 * with its channel name in arrival order. The results are checked on the Gecko session's finder,
 * on a local HTTP server that echoes what it received, on tab state, and on the engine view. The
 * viewport test also attaches the plugin to a real Robolectric activity, so that window insets
 * reach Dart.
 */
package eu.pelnotra.flutter_mozilla_components

import android.app.Activity
import android.graphics.Insets
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowInsets
import com.sun.net.httpserver.HttpServer
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchCookiePolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchMethod
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRedircet
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchResponse
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHeader
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.engine.gecko.GeckoEngineView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.geckoview.SessionFinder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PageTest {
    private val dart = DartSide()
    private val components get() = GlobalComponents.components!!
    /**
     * Each event is stored as its short channel name paired with the message arguments. A single
     * list is shared by every channel listened to, so order across channels is kept.
     */
    private val events = mutableListOf<Pair<String, List<*>>>()

    private fun listen(vararg channels: String) = channels.forEach { name ->
        BasicMessageChannel<Any?>(dart.messenger, "dev.flutter.pigeon.flutter_mozilla_components.$name", dart.codec).setMessageHandler { message, reply ->
            events += name to message as List<*>
            // Replying with a list holding null is the success form, so the native sender is not
            // left waiting or failing.
            reply.reply(listOf(null))
        }
    }

    @Test
    fun findFromDartSearchesTheTabForwardAndBackAndClears() {
        val tab = dart.addTab("https://a.example/")
        // This is the finder of the only tab's Gecko session. Every find call below should reach
        // it.
        val finder = (components.core.store.state.tabs.single().engineState.engineSession as GeckoEngineSession).geckoSession.finder
        dart.call("GeckoFindApi.findAll", tab, "word")
        // With a null tab id and forward set to false, the call still reaches this finder. It
        // keeps "word" and sets the backwards flag.
        dart.call("GeckoFindApi.findNext", null, false)
        assertEquals("word" to SessionFinder.FINDER_FIND_BACKWARDS, finder.searchString to finder.flags)
        // forward = true clears the flags back to 0.
        dart.call("GeckoFindApi.findNext", tab, true)
        assertEquals(0, finder.flags)
        // A tab id that does not exist answers null and leaves the earlier search string in place.
        assertEquals(listOf(null), dart.call("GeckoFindApi.findAll", "unknown", "other"))
        assertEquals("word", finder.searchString)
        dart.call("GeckoFindApi.clearMatches", tab)
        assertTrue(finder.cleared)
    }

    private fun request(url: String, method: GeckoFetchMethod, body: String? = null, redirect: GeckoFetchRedircet = GeckoFetchRedircet.FOLLOW) =
        GeckoFetchRequest(url, method, listOf(GeckoHeader("Cookie", "id=1"), GeckoHeader("X-Test", "yes")), null, null, body, redirect,
            GeckoFetchCookiePolicy.OMIT, false, false, false, "https://from.example/", false)

    @Test
    fun fetchFromDartSendsTheRequestAndAnswersTheResponse() {
        // Port 0 makes the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/echo") { exchange ->
                val seen = "${exchange.requestMethod} ${exchange.requestHeaders.getFirst("X-Test")} ${exchange.requestHeaders.getFirst("Cookie")} " +
                    "${exchange.requestHeaders.getFirst("Referer")} ${exchange.requestBody.readBytes().decodeToString()}"
                exchange.responseHeaders.add("X-Answer", "42")
                // A length of 0 tells HttpServer to send a chunked body of any length.
                exchange.sendResponseHeaders(201, 0)
                exchange.responseBody.use { it.write(seen.toByteArray()) }
            }
            createContext("/moved") { exchange ->
                exchange.responseHeaders.add("Location", "/echo")
                // A length of -1 means no body is sent with the redirect.
                exchange.sendResponseHeaders(302, -1)
            }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}"
        try {
            val response = dart.call("GeckoFetchApi.fetch", request("$url/echo", GeckoFetchMethod.POST, "a=b"))[0] as GeckoFetchResponse
            assertEquals(201L, response.status)
            assertTrue(response.headers.any { it.key.equals("X-Answer", ignoreCase = true) && it.value == "42" })
            // The echo is the method, X-Test, Cookie, Referer and body joined by spaces. "null" is
            // where the Cookie would be, because OMIT dropped it.
            assertArrayEquals("POST yes null https://from.example/ a=b".toByteArray(), response.body)

            // MANUAL returns the 302 itself instead of following the redirect to /echo.
            val moved = dart.call("GeckoFetchApi.fetch", request("$url/moved", GeckoFetchMethod.GET, redirect = GeckoFetchRedircet.MANUAL))[0] as GeckoFetchResponse
            assertEquals(302L, moved.status)
        } finally {
            server.stop(0)
        }
        // The server has stopped, so the connection is refused. The error reply carries the
        // ConnectException class name.
        assertEquals("ConnectException", dart.call("GeckoFetchApi.fetch", request(url, GeckoFetchMethod.GET))[0])
    }

    @Test
    fun readerViewFromDartShowsOnTheSelectedTabWithItsAppearanceButton() {
        listen("ReaderViewController.appearanceButtonVisibility")
        dart.addTab("https://a.example/")
        // Toggling reader view acts on the selected tab, which is the only tab here. Each toggle
        // also sends one appearance-button event, and the events are expected in toggle order.
        dart.call("ReaderViewEvents.onToggleReaderView", true)
        assertTrue(components.core.store.state.tabs.single().readerState.active)
        dart.call("ReaderViewEvents.onToggleReaderView", false)
        assertFalse(components.core.store.state.tabs.single().readerState.active)
        assertEquals(listOf(listOf(1L, true), listOf(0L, false)), events.map { it.second })
    }

    @Test
    fun viewportFromDartReachesTheEngineViewAndItsEventsReachDart() {
        listen("GeckoViewportEvents.onKeyboardVisibilityChanged", "GeckoViewportEvents.onBrowserHandlingScrollChanged")
        dart.call("GeckoViewportApi.setDynamicToolbarMaxHeight", 120L)
        // The negative clipping value reaches GeckoView unchanged, alongside the toolbar height of
        // 120.
        dart.call("GeckoViewportApi.setVerticalClipping", -40L)
        val view = components.core.engineView as GeckoEngineView
        assertEquals(120 to -40, view.geckoView.dynamicToolbarMaxHeight to view.geckoView.verticalClipping)

        val now = SystemClock.uptimeMillis()
        // A drag from y=100 to y=70 gives two scroll events. The down reports 0 and the move
        // reports 70 − 100 = −30, both with the flag true.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 100f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0f, 70f, 0))

        // Insets are only reported once the plugin is attached to an engine and to a started
        // activity's window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plugin = FlutterMozillaComponentsPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), dart.messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding(activity))
        // The keyboard is 300 px and the navigation bar 50 px. The expected event carries 300 and
        // 300 − 50 = 250, followed by the keyboard's visibility.
        activity.window.decorView.dispatchApplyWindowInsets(
            WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 50)).setVisible(WindowInsets.Type.ime(), true).build(),
        )
        assertEquals(
            listOf(
                "GeckoViewportEvents.onBrowserHandlingScrollChanged" to listOf(0L, true),
                "GeckoViewportEvents.onBrowserHandlingScrollChanged" to listOf(-30L, true),
                "GeckoViewportEvents.onKeyboardVisibilityChanged" to listOf(300L, 250L, true, false),
            ),
            events,
        )
    }
}
