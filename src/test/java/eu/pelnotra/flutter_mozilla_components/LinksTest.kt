package eu.pelnotra.flutter_mozilla_components

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import eu.pelnotra.flutter_mozilla_components.feature.SandboxCaptureRegistry
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkDecision
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkPromptOwner
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinksMode
import eu.pelnotra.flutter_mozilla_components.pigeons.GestureConfig
import io.flutter.plugin.common.BasicMessageChannel
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.browser.engine.gecko.GeckoEngineView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private val dart = DartSide()
    /**
     * This is a getter, so the global components are read each time they are used, not when the
     * field is set up. The !! throws if nothing has set them yet.
     */
    private val components get() = GlobalComponents.components!!
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Prompt ids arrive here in the order the native side announced them. Tests use single() and
     * last() on this list to pick the prompt to resolve.
     */
    private val prompts = mutableListOf<Long>()

    init {
        // The handler takes the first message argument as the prompt id. It replies with a list
        // holding null, the same form as a successful call with no result.
        BasicMessageChannel<Any?>(dart.messenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoAppLinkEvents.onAppLinkPromptAvailable", dart.codec)
            .setMessageHandler { message, reply ->
                prompts += (message as List<*>)[0] as Long
                reply.reply(listOf(null))
            }
        // An app that opens https://news.example/ links, as the package manager would list it.
        val component = ComponentName("com.example.news", "com.example.news.LinkActivity")
        // Robolectric's package manager lists this activity with a VIEW, BROWSABLE, https filter
        // for news.example. URLs on that host resolve to the app, and plain.example or
        // start.example do not.
        shadowOf(application.packageManager).addActivityIfNotPresent(component)
        shadowOf(application.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("https")
            addDataAuthority("news.example", null)
        })
        // Each test starts under ASK with every sandbox mark cleared. The tests that switch to
        // NEVER or ALWAYS rely on this to start from a known state.
        dart.call("GeckoAppLinksApi.setAppLinkPolicy", AppLinksMode.ASK)
        dart.call("SandboxCaptureApi.resetAll")
    }

    /**
     * Returns the URI the tab's Gecko session was last told to load. It is null while a navigation
     * is being held for a prompt.
     */
    private fun loaded(tabId: String) =
        (components.core.store.state.tabs.single { it.id == tabId }.engineState.engineSession as GeckoEngineSession).geckoSession.uri

    /**
     * Robolectric removes the activity it returns here, so each call reports the next launch. It
     * gives null once no launch is left.
     */
    private fun startedApp() = shadowOf(application).nextStartedActivity?.`package`

    @Test
    fun gestureAndPointerInputFromDartReachTheEngineView() {
        val config = GestureConfig(true, 8, 1200, 2, 40, listOf("back"))
        // The assertion compares the whole GestureConfig for equality, so every field has to reach
        // the view unchanged.
        dart.call("GeckoGestureApi.setGestureConfig", config)
        val view = components.core.engineView as GeckoEngineView
        assertEquals(config, view.gestureConfig)
        // Target 0 marks the engine view as hovered, and reset clears the mark again.
        dart.call("PointerInputHostApi.hoverTargetChanged", 0)
        assertTrue((view as View).isHovered)
        dart.call("PointerInputHostApi.reset")
        assertFalse(view.isHovered)
    }

    @Test
    fun aLinkToAnAppIsHeldUntilDartResolvesItsPrompt() {
        // Under ASK, a tab opened on a news.example URL sends one prompt, and its session loads
        // nothing yet.
        val tab = dart.addTab("https://news.example/today")
        assertNull(loaded(tab))
        val prompt = prompts.single()
        // Pending prompts are listed as a map from prompt id to the tab and URL being held.
        assertEquals(listOf(mapOf(prompt to AppLinkPromptOwner(tab, "https://news.example/today"))), dart.call("GeckoAppLinksApi.getPendingAppLinkPrompts"))
        // CANCEL keeps the link in the browser, so the held URL is then loaded in the tab. The
        // call answers true because the prompt was still pending.
        assertEquals(listOf(true), dart.call("GeckoAppLinksApi.resolvePendingAppLink", prompt, AppLinkDecision.CANCEL))
        assertEquals("https://news.example/today", loaded(tab))

        dart.addTab("https://news.example/sport")
        // OPEN starts the news app instead of loading the page.
        dart.call("GeckoAppLinksApi.resolvePendingAppLink", prompts.last(), AppLinkDecision.OPEN)
        assertEquals("com.example.news", startedApp())
        // The prompt was used up by the OPEN above, so resolving it again answers false and leaves
        // no pending prompt.
        assertEquals(listOf(false), dart.call("GeckoAppLinksApi.resolvePendingAppLink", prompts.last(), AppLinkDecision.OPEN))
        assertEquals(listOf(emptyMap<Long, Any>()), dart.call("GeckoAppLinksApi.getPendingAppLinkPrompts"))
    }

    @Test
    fun theOtherPoliciesLoadThePageOrOpenTheAppWithoutAPrompt() {
        dart.call("GeckoAppLinksApi.setAppLinkPolicy", AppLinksMode.NEVER)
        val tab = dart.addTab("https://news.example/a")
        // Under NEVER, the page loads straight away with no prompt and no app launch.
        assertEquals("https://news.example/a", loaded(tab))
        dart.call("GeckoAppLinksApi.setAppLinkPolicy", AppLinksMode.ALWAYS)
        // Under ALWAYS, resolveAppLink starts the app at once and answers true.
        assertEquals(listOf(true), dart.call("GeckoAppLinksApi.resolveAppLink", tab, "https://news.example/b", false))
        assertEquals("com.example.news", startedApp())
        // An intent: URI whose scheme is https and whose host is news.example resolves to the same
        // app.
        assertEquals(listOf(true), dart.call("GeckoAppLinksApi.resolveAppLink", tab, "intent://news.example/c#Intent;scheme=https;end", false))
        assertEquals("com.example.news", startedApp())
        // No app handles plain.example, so the answer is false and the link is left to the
        // browser.
        assertEquals(listOf(false), dart.call("GeckoAppLinksApi.resolveAppLink", tab, "https://plain.example/", false))
        assertTrue(prompts.isEmpty())
    }

    @Test
    fun aHeldNavigationIsNotReleasedOnceItsTabMovedOn() {
        val tab = dart.addTab("https://news.example/old")
        // The tab moves to another URL while its news.example load is still held.
        components.useCases.sessionUseCases.loadUrl("https://plain.example/", tab)
        dart.call("GeckoAppLinksApi.resolvePendingAppLink", prompts.single(), AppLinkDecision.CANCEL)
        // Cancelling afterwards does not pull the tab back to the held URL. It stays on the page
        // it moved to.
        assertEquals("https://plain.example/", loaded(tab))
    }

    @Test
    fun ofTwoHoldsOnOneTabTheNewerLoadsAndTheOlderNoLongerMatchesWhereTheTabStands() {
        val tab = dart.addTab("https://plain.example/")
        // Two links held on one tab give two prompts, which are destructured in the order they
        // arrived.
        dart.call("GeckoAppLinksApi.resolveAppLink", tab, "https://news.example/first", false)
        dart.call("GeckoAppLinksApi.resolveAppLink", tab, "https://news.example/second", false)
        val (first, second) = prompts
        dart.call("GeckoAppLinksApi.resolvePendingAppLink", second, AppLinkDecision.CANCEL)
        // Cancelling the newer hold loads its URL into the tab.
        assertEquals("https://news.example/second", components.core.store.state.tabs.single().content.url)
        dart.call("GeckoAppLinksApi.resolvePendingAppLink", first, AppLinkDecision.CANCEL)
        // The older hold no longer matches the tab's current URL, so cancelling it loads nothing
        // and the newer page stays.
        assertEquals("https://news.example/second", loaded(tab))
        // A tab id that does not exist answers false and sends no prompt, so the count stays at
        // two.
        assertEquals(listOf(false), dart.call("GeckoAppLinksApi.resolveAppLink", "no-such-tab", "https://news.example/x", false))
        assertEquals(2, prompts.size)
    }

    @Test
    fun aNewWindowLinkOpensATabThatIsNotAskedAgainOrGoesToTheSandboxOfAMarkedTab() {
        val opener = dart.addTab("https://start.example/")
        // The last argument, true, marks a new-window link. The call answers true and sends a
        // prompt.
        assertEquals(listOf(true), dart.call("GeckoAppLinksApi.resolveAppLink", opener, "https://news.example/1", true))
        dart.call("GeckoAppLinksApi.resolvePendingAppLink", prompts.single(), AppLinkDecision.CANCEL)
        // Cancelling that prompt opens the link in a new tab whose parentId is the opener.
        val child = components.core.store.state.tabs.single { it.parentId == opener }
        assertEquals("https://news.example/1", loaded(child.id))
        components.useCases.sessionUseCases.loadUrl("https://news.example/2", child.id)
        assertEquals("https://news.example/2", loaded(child.id))
        // After the child tab's earlier loads, resolveAppLink for it answers false. The prompt
        // count stays at one.
        assertEquals(listOf(false), dart.call("GeckoAppLinksApi.resolveAppLink", child.id, "https://news.example/pin/9", false))
        assertEquals(1, prompts.size)

        // While the opener is marked, cancelling a new-window link stores its URL under the
        // opener's id in SandboxCaptureRegistry. No tab is opened, so there are still only the
        // opener and the first child.
        dart.call("SandboxCaptureApi.mark", opener)
        dart.call("GeckoAppLinksApi.resolveAppLink", opener, "https://news.example/3", true)
        dart.call("GeckoAppLinksApi.resolvePendingAppLink", prompts.last(), AppLinkDecision.CANCEL)
        assertEquals(listOf("https://news.example/3"), SandboxCaptureRegistry.store[opener])
        assertEquals(2, components.core.store.state.tabs.size)
        // Unmarking the opener removes its entry from the registry.
        dart.call("SandboxCaptureApi.unmark", opener, "https://sandbox.example/", 1)
        assertNull(SandboxCaptureRegistry.store[opener])
    }

    @Test
    fun aNewWindowIntentLinkWithNoAppOpensItsFallbackWithoutAPrompt() {
        val opener = dart.addTab("https://start.example/")
        val intent = "intent://x#Intent;scheme=market;S.browser_fallback_url=https%3A%2F%2Fnews.example%2Ffallback;end"
        assertEquals(listOf(true), dart.call("GeckoAppLinksApi.resolveAppLink", opener, intent, true))
        val child = components.core.store.state.tabs.single { it.parentId == opener }
        assertEquals("https://news.example/fallback", loaded(child.id))
        assertTrue(prompts.isEmpty())
    }

    @Test
    fun aPromptIdOfTheWrongTypeIsAnErrorReply() {
        // The prompt id is sent as a String where the API casts to a Long. The error reply names
        // ClassCastException.
        assertEquals("ClassCastException", dart.call("GeckoAppLinksApi.resolvePendingAppLink", "one", AppLinkDecision.OPEN)[0])
    }
}
