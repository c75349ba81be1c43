/*
 * Checks that engine settings, Gecko prefs, per-profile flags, history exclusions, desktop mode
 * and screenshot protection set through the plugin's settings API end up in the engine, the store,
 * shared preferences and the activity window. The first three tests go through DartSide and send
 * pigeon messages by "Api.method" name. Each reply is a list whose element 0 is the result or,
 * when the handler throws, the exception's class name. The later tests use the fields declared
 * after them: one Components, a plugin attached to a Robolectric activity, and a
 * GeckoEngineSettingsApiImpl over both. They call the API directly and inspect the resulting
 * state. JUnit builds a new instance for each test method, so every test gets fresh fields.
 */
package eu.pelnotra.flutter_mozilla_components

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import androidx.preference.PreferenceManager
import eu.pelnotra.flutter_mozilla_components.api.GeckoEngineSettingsApiImpl
import eu.pelnotra.flutter_mozilla_components.api.GeckoPrefApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomCookiePolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettingsApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPref
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingProtectionPolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingScope
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import kotlinx.coroutines.runBlocking
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.engine.gecko.GeckoEngineSession
import mozilla.components.concept.engine.EngineSession.TrackingProtectionPolicy.CookiePolicy
import mozilla.components.concept.engine.EngineSession.TrackingProtectionPolicy.TrackingCategory
import mozilla.components.feature.tabs.TabsUseCases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoSession
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The Robolectric application, shared by every field and test below as the context for the
     * runtime, preferences and plugin bindings.
     */
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun settingsFromDartReachTheEngine() {
        val dart = DartSide()
        // The defaults set the locale and turn LNA on. The following runtime update sends only
        // lnaEnabled, so the locale must survive it while the pref follows the later false.
        dart.call("GeckoEngineSettingsApi.setDefaultSettings", GeckoEngineSettings(locales = listOf("de-DE"), lnaEnabled = true))
        dart.call("GeckoEngineSettingsApi.updateRuntimeSettings", GeckoEngineSettings(lnaEnabled = false))
        assertEquals(listOf("de-DE"), GeckoRuntime.getDefault(application).settings.locales)
        // Element 0 of the reply is the list of GeckoPref for the names asked, here exactly one.
        val prefs = dart.call("GeckoPrefApi.getPrefs", listOf("network.lna.enabled"))[0] as List<*>
        assertEquals(false, (prefs.single() as GeckoPref).value)

        // A flag round trip: the getter's reply is a one-element list holding the stored value.
        dart.call("GeckoEngineSettingsApi.setUseExternalDownloadManager", true)
        assertEquals(listOf(true), dart.call("GeckoEngineSettingsApi.getUseExternalDownloadManager"))
    }

    @Test
    fun prefsFromDartAreSetResetAndObserved() {
        val dart = DartSide()
        // The pref is set to 1 before observation starts and to 3 after the name is unregistered,
        // so only the change to 2 is logged under GeckoPrefApiImpl.TAG.
        dart.call("GeckoPrefApi.setPrefs", mapOf("a.pref" to 1L))
        dart.call("GeckoPrefApi.startObservingPrefs")
        dart.call("GeckoPrefApi.registerPrefForObservation", "a.pref")
        dart.call("GeckoPrefApi.setPrefs", mapOf("a.pref" to 2L))
        dart.call("GeckoPrefApi.unregisterPrefForObservation", "a.pref")
        dart.call("GeckoPrefApi.setPrefs", mapOf("a.pref" to 3L))
        assertEquals(listOf("a.pref changed to 2"), ShadowLog.getLogsForTag(GeckoPrefApiImpl.TAG).map { it.msg })

        // After a reset the pref reads back with a null value and hasUserChangedValue false.
        dart.call("GeckoPrefApi.resetPrefs", listOf("a.pref"))
        val pref = (dart.call("GeckoPrefApi.getPrefs", listOf("a.pref"))[0] as List<*>).single() as GeckoPref
        assertEquals(listOf(null, false), listOf(pref.value, pref.hasUserChangedValue))
    }

    @Test
    fun aFlagOfTheWrongTypeIsAnErrorReply() {
        // The channel passes a String where a Boolean is expected, so the handler's cast fails and
        // the error reply names ClassCastException.
        assertEquals("ClassCastException", DartSide().call("GeckoEngineSettingsApi.setScreenshotProtectionEnabled", "yes")[0])
    }

    /**
     * The state-events channel sits on a bare DartExecutor with no listener, so events sent by
     * Components go nowhere.
     */
    private val components = Components(application, GeckoStateEvents(DartExecutor()))
    private val hostActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The plugin is attached to a real Robolectric activity, which gives screenshot protection a
     * window whose flags the tests can read.
     */
    private val plugin = FlutterMozillaComponentsPlugin().apply { onAttachedToActivity(ActivityPluginBinding(hostActivity)) }
    private val api = GeckoEngineSettingsApiImpl(components, plugin)
    /**
     * Tab use cases over the same store and session use cases, so tabs added here are the ones the
     * API acts on.
     */
    private val tabs = TabsUseCases(components.core.store, components.useCases.sessionUseCases)

    @Test
    fun runtimeUpdatesKeepEarlierFieldsAndACustomPolicyIsBuiltFromThem() {
        // The CUSTOM policy is built from the block flags: cookies limited by THIRD_PARTY, and
        // tracking content limited to private tabs.
        api.setDefaultSettings(GeckoEngineSettings(
            trackingProtectionPolicy = TrackingProtectionPolicy.CUSTOM, blockCookies = true, customCookiePolicy = CustomCookiePolicy.THIRD_PARTY,
            blockTrackingContent = true, trackingContentScope = TrackingScope.PRIVATE_ONLY, userAgent = "UA",
        ))
        // This update only adds cryptominers. The user agent, the tracking-content category, the
        // cookie policy and the private-only scope from the defaults stay, so the policy lists
        // both categories and is not used for regular sessions.
        api.updateRuntimeSettings(GeckoEngineSettings(blockCryptominers = true))
        val settings = components.core.engine.settings
        assertEquals("UA", settings.userAgentString)
        val policy = settings.trackingProtectionPolicy!!
        assertEquals(listOf(TrackingCategory.SCRIPTS_AND_SUB_RESOURCES, TrackingCategory.CRYPTOMINING), policy.trackingCategories)
        // THIRD_PARTY as the custom cookie policy comes out as ACCEPT_ONLY_FIRST_PARTY in the
        // engine policy.
        assertEquals(CookiePolicy.ACCEPT_ONLY_FIRST_PARTY, policy.cookiePolicy)
        assertFalse(policy.useForRegularSessions)
    }

    @Test
    fun flagsAreKeptPerProfile() {
        // Values are stored under one key per profile suffix. The getter reads the ".default" key,
        // so it returns "a", and clearing must leave the ".other" key untouched.
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        prefs.edit().putString("browser.pelnotra.preferredDownloadManager.default", "a").putString("browser.pelnotra.preferredDownloadManager.other", "b").apply()
        assertEquals("a", api.getPreferredDownloadManager())
        val dart = DartSide(attach = false)
        // The same api instance is bound to a fresh messenger, without plugin attachment, so the
        // clear arrives as a Dart message.
        GeckoEngineSettingsApi.setUp(dart.messenger, api)
        dart.call("GeckoEngineSettingsApi.clearPreferredDownloadManager")
        assertNull(api.getPreferredDownloadManager())
        assertEquals("b", prefs.getString("browser.pelnotra.preferredDownloadManager.other", null))
    }

    @Test
    fun excludedUrlsStayOutOfHistory() = runBlocking {
        api.setHistoryExclusions(listOf("host.example"), listOf("https://pre"), listOf(".pdf"))
        val urls = listOf("https://host.example/a", "https://prefix.example/", "https://x.example/f.pdf", "https://kept.example/")
        urls.forEach { tabs.addTab(it) }
        // Runs the work posted to the main looper so the history writes finish before getVisited
        // reads them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false, false, true), components.core.historyStorage.getVisited(urls))
    }

    @Test
    fun desktopModeReachesEveryTab() {
        val ids = listOf(tabs.addTab("https://a.example/"), tabs.addTab("https://b.example/"))
        api.setGlobalDesktopMode(true, true)
        // Checks one tab on both sides: the store's desktopMode flag and the user-agent mode of
        // its Gecko session.
        val desktop = { id: String ->
            val tab = components.core.store.state.tabs.single { tab -> tab.id == id }
            assertTrue(tab.content.desktopMode)
            assertEquals(GeckoSession.Settings.USER_AGENT_MODE_DESKTOP, (tab.engineState.engineSession as GeckoEngineSession).geckoSession.settings.userAgentMode)
        }
        ids.forEach(desktop)
        // A restored tab's new engine session is asked too.
        tabs.removeTab(ids[0])
        tabs.undo()
        tabs.selectTab(ids[0])
        shadowOf(Looper.getMainLooper()).idle()
        desktop(ids[0])
        api.setGlobalDesktopMode(false, true)
        // Turning the mode off clears the flag on every tab in the store.
        assertTrue(components.core.store.state.tabs.none { it.content.desktopMode })
    }

    @Test
    fun screenshotsAreBlockedWhenProtectedOrOnAPrivateTab() {
        // Screenshots are blocked exactly when FLAG_SECURE is set on the host activity's window.
        val secure = { hostActivity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        api.setScreenshotProtectionEnabled(true)
        assertTrue(secure())
        api.setScreenshotProtectionEnabled(false)
        assertFalse(secure())
        // With protection off, a selected private tab sets FLAG_SECURE only while private-tab
        // screenshots are disallowed.
        tabs.addTab("https://p.example/", selectTab = true, private = true)
        api.setAllowPrivateTabScreenshots(false)
        assertTrue(secure())
        api.setAllowPrivateTabScreenshots(true)
        assertFalse(secure())
    }

    @Test
    fun screenshotProtectionFollowsTheSelectedTabAndEachActivity() {
        val secure = { activity: Activity -> activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        val dart = DartSide(attach = false)
        // A separate plugin attached to both the DartSide messenger and the activity, so tab and
        // settings calls from Dart reach the same window.
        val plugin = FlutterMozillaComponentsPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(application, dart.messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding(hostActivity))
        dart.call("GeckoEngineSettingsApi.setAllowPrivateTabScreenshots", false)
        val normal = dart.addTab("https://n.example/")
        // FLAG_SECURE is set after the private tab is added and cleared once the normal tab is
        // selected, so the flag follows the selected tab.
        val private = dart.addTab("https://p.example/", private = true)
        assertTrue(secure(hostActivity))
        dart.call("GeckoTabsApi.selectTab", normal)
        assertFalse(secure(hostActivity))

        dart.call("GeckoTabsApi.selectTab", private)
        // After a configuration change the recreated activity gets FLAG_SECURE at reattachment,
        // because the selected tab is still private.
        val recreated = Robolectric.buildActivity(Activity::class.java).setup().get()
        plugin.onDetachedFromActivityForConfigChanges()
        plugin.onReattachedToActivityForConfigChanges(ActivityPluginBinding(recreated))
        assertTrue(secure(recreated))
    }
}
