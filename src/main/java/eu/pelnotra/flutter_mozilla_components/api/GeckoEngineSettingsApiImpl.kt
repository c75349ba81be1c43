/*
 * Keeps one merged copy of the settings sent from Dart and pushes every field that is set into
 * Gecko each time it changes, so settings that depend on one another, such as the custom tracking
 * policy and its block flags, are rebuilt together from the same copy. Flags written to the
 * preferences are read back by the getters and by the screenshot check, which sets or clears the
 * activity window's secure flag. Global desktop mode asks the open tabs once, then follows the
 * store on the main thread so that each engine session appearing later is asked once too; each
 * call cancels the previous follower.
 */
package eu.pelnotra.flutter_mozilla_components.api

import android.content.Context
import android.view.WindowManager
import androidx.preference.PreferenceManager
import eu.pelnotra.flutter_mozilla_components.ActiveProfile
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.FlutterMozillaComponentsPlugin
import eu.pelnotra.flutter_mozilla_components.HistoryExclusions
import eu.pelnotra.flutter_mozilla_components.pigeons.ColorScheme
import eu.pelnotra.flutter_mozilla_components.pigeons.CustomCookiePolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoEngineSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.PullToRefreshSettings
import eu.pelnotra.flutter_mozilla_components.pigeons.QueryParameterStripping
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingProtectionPolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.TrackingScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.WebContentIsolationStrategy
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme
import org.mozilla.geckoview.GeckoPreferenceController
import mozilla.components.concept.engine.EngineSession.TrackingProtectionPolicy.CookiePolicy
import mozilla.components.concept.engine.EngineSession.TrackingProtectionPolicy.TrackingCategory

/**
 * The engine settings calls from Dart. Settings reach the engine's settings, GeckoView's runtime
 * settings and content blocking, and engine prefs; the browser's own flags are kept in the default
 * shared preferences of the root application, one key per profile (`browser.pelnotra.<name>.<profile>`).
 */
class GeckoEngineSettingsApiImpl(val components: Components, private val plugin: FlutterMozillaComponentsPlugin) {
    val applicationContext: Context? get() = components.profileApplicationContext

    private val engine get() = components.core.engine
    /**
     * The engine must be a GeckoEngine; any other engine makes this cast throw a
     * ClassCastException on first use.
     */
    private val runtime get() = (engine as GeckoEngine).runtime

    /** The settings as last set: the defaults, with each runtime update's given fields over them. */
    private var current = GeckoEngineSettings()

    /**
     * Replaces the held settings wholesale, so a field that is null here stays null afterwards,
     * and apply skips it. Gecko then keeps whatever value it already had for that field.
     */
    fun setDefaultSettings(settings: GeckoEngineSettings) {
        current = settings
        apply(current)
    }

    /** Changes the fields that [settings] gives; the others keep their values. */
    fun updateRuntimeSettings(settings: GeckoEngineSettings) {
        // Relies on both lists holding the fields in the same order. For example, if current has
        // javascriptEnabled = true and the update sends null, the merged value stays true; if the
        // update sends false, it becomes false. A field cannot be cleared back to null this way.
        // Nested objects such as contentBlocking are replaced whole, not merged field by field.
        current = GeckoEngineSettings.fromList(current.toList().zip(settings.toList()) { old, new -> new ?: old })
        // Re-applies every set field, not only the changed ones. This lets a custom tracking
        // policy be rebuilt when only one of its block flags was updated.
        apply(current)
    }

    /**
     * Null until a value has been stored under this profile's key.
     */
    fun getPreferredDownloadManager(): String? = prefs().getString(key("preferredDownloadManager"), null)

    /** While enabled, each engine session opened later (of a new or a restored tab) is asked too. */
    private var globalDesktopMode: Job? = null

    /** With [enabled], every tab asks for the desktop site if [desktopMode]; without, every tab asks for the mobile site. */
    fun setGlobalDesktopMode(enabled: Boolean, desktopMode: Boolean) {
        // Stops the previous store follower, so at most one follower runs from this instance.
        globalDesktopMode?.cancel()
        val store = components.core.store
        // Every open tab is asked for enabled && desktopMode, including tabs that have no engine
        // session yet. Only the sessions that exist now go into asked, so the follower below will
        // not ask them a second time.
        val asked = store.state.tabs.onEach { components.useCases.sessionUseCases.requestDesktopSite(enabled && desktopMode, it.id) }
            .mapNotNullTo(mutableSetOf()) { it.engineState.engineSession }
        // When disabled, no follower is started, so engine sessions created later are left as they
        // open.
        if (!enabled) return
        // Runs on the main thread until the next call to this method cancels it.
        globalDesktopMode = MainScope().launch {
            // Set.add returns true only the first time a session is seen. For example, a restored
            // tab that gains session S is asked on the first state that carries S, and never again
            // on later states.
            store.flow().collect { state ->
                state.tabs.filter { it.engineState.engineSession?.let(asked::add) == true }
                    .forEach { components.useCases.sessionUseCases.requestDesktopSite(desktopMode, it.id) }
            }
        }
    }

    fun setReaderViewPureBlack(pureBlack: Boolean) = putFlag("readerViewPureBlack", pureBlack)

    fun setHistoryExclusions(hosts: List<String>, prefixes: List<String>, suffixes: List<String>) {
        // Kept in memory on the core components, not in the preferences, so this class does not
        // persist it.
        components.core.historyExclusions = HistoryExclusions(hosts, prefixes, suffixes)
    }

    /**
     * The trigger distance is narrowed from Double to Float. Both keys are written in one edit,
     * and apply() stores them asynchronously.
     */
    fun setPullToRefreshSettings(settings: PullToRefreshSettings) = prefs().edit()
        .putFloat(key("pullToRefreshTriggerDistance"), settings.triggerDistance.toFloat())
        .putBoolean(key("pullToRefreshEnabled"), settings.enabled).apply()

    fun setUseExternalDownloadManager(enabled: Boolean) = putFlag("useExternalDownloadManager", enabled)

    fun getUseExternalDownloadManager(): Boolean = prefs().getBoolean(key("useExternalDownloadManager"), false)

    /**
     * The flag is stored first, because updateScreenshotProtection reads it back from the
     * preferences.
     */
    fun setScreenshotProtectionEnabled(enabled: Boolean) {
        putFlag("screenshotProtection", enabled)
        updateScreenshotProtection()
    }

    fun setAllowPrivateTabScreenshots(allowed: Boolean) {
        putFlag("allowPrivateTabScreenshots", allowed)
        updateScreenshotProtection()
    }

    /**
     * The activity's window is secure with screenshot protection on, or on a private tab unless screenshots of those are allowed;
     * worked out again on each flag, selected tab and activity.
     */
    fun updateScreenshotProtection() {
        // With no activity, nothing changes; the window is updated on a later call once an
        // activity is present.
        val window = plugin.activity?.window ?: return
        // False when there is no selected tab, when no open tab matches selectedTabId, or when the
        // tab's content is not private.
        val privateTab = components.core.store.state.run { tabs.firstOrNull { it.id == selectedTabId }?.content?.private } == true
        // Example: protection off, a private tab selected and private screenshots not allowed
        // gives a secure window; allowing private screenshots clears the flag. Protection on
        // always gives a secure window.
        val secure = prefs().getBoolean(key("screenshotProtection"), false) ||
            (privateTab && !prefs().getBoolean(key("allowPrivateTabScreenshots"), false))
        if (secure) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE) else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Uses the root application's default preferences, which all profiles share; key() adds the
     * profile prefix to keep each profile's values apart.
     */
    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(components.profileApplicationContext.rootApplicationContext)

    /**
     * For a prefix p, key("pullToRefreshEnabled") gives "browser.pelnotra.pullToRefreshEnabled.p".
     */
    private fun key(name: String) = "browser.pelnotra.$name.${ActiveProfile.prefix}"

    /**
     * apply() updates the in-memory preferences at once, so an immediate read returns the new
     * value while the disk write happens later.
     */
    private fun putFlag(name: String, value: Boolean) = prefs().edit().putBoolean(key(name), value).apply()

    /** Hands each field that is set to the engine part that holds it. */
    private fun apply(s: GeckoEngineSettings) {
        // These three holders are fetched once per call and then written field by field below.
        val settings = engine.settings
        val runtimeSettings = runtime.settings
        val contentBlocking = runtimeSettings.contentBlocking
        s.javascriptEnabled?.let { settings.javascriptEnabled = it }
        // The policy also reads the block and scope fields of s. This is why s must be the full
        // merged copy, not just an update.
        s.trackingProtectionPolicy?.let { settings.trackingProtectionPolicy = trackingProtectionPolicy(it, s) }
        // Converts by enum constant name; a name with no matching constant throws
        // IllegalArgumentException.
        s.httpsOnlyMode?.let { settings.httpsOnlyMode = Engine.HttpsOnlyMode.valueOf(it.name) }
        s.globalPrivacyControlEnabled?.let { settings.globalPrivacyControlEnabled = it }
        s.preferredColorScheme?.let {
            settings.preferredColorScheme = when (it) {
                ColorScheme.SYSTEM -> PreferredColorScheme.System
                ColorScheme.LIGHT -> PreferredColorScheme.Light
                ColorScheme.DARK -> PreferredColorScheme.Dark
            }
        }
        s.cookieBannerHandlingMode?.let { settings.cookieBannerHandlingMode = EngineSession.CookieBannerHandlingMode.valueOf(it.name) }
        s.cookieBannerHandlingModePrivateBrowsing?.let {
            settings.cookieBannerHandlingModePrivateBrowsing = EngineSession.CookieBannerHandlingMode.valueOf(it.name)
        }
        s.cookieBannerHandlingGlobalRules?.let { settings.cookieBannerHandlingGlobalRules = it }
        s.cookieBannerHandlingGlobalRulesSubFrames?.let { settings.cookieBannerHandlingGlobalRulesSubFrames = it }
        s.webContentIsolationStrategy?.let { settings.webContentIsolationStrategy = WebContentIsolationStrategy.valueOf(it.name) }
        s.userAgent?.let { settings.userAgentString = it }
        s.contentBlocking?.let {
            // ENABLED turns stripping on for both kinds of browsing. DISABLED turns it off for
            // both. Any other value turns it on for private browsing only.
            settings.queryParameterStripping = it.queryParameterStripping == QueryParameterStripping.ENABLED
            settings.queryParameterStrippingPrivateBrowsing = it.queryParameterStripping != QueryParameterStripping.DISABLED
            settings.queryParameterStrippingAllowList = it.queryParameterStrippingAllowList
            settings.queryParameterStrippingStripList = it.queryParameterStrippingStripList
            contentBlocking.bounceTrackingProtectionMode = it.bounceTrackingProtectionMode.raw
        }
        s.enterpriseRootsEnabled?.let { settings.enterpriseRootsEnabled = it }
        s.dohSettings?.let {
            // Uses the raw value as an index into the engine's enum entries, so it must lie within
            // 0 until the number of entries, or the lookup throws.
            settings.dohSettingsMode = Engine.DohSettingsMode.entries[it.dohSettingsMode.raw]
            settings.dohProviderUrl = it.dohProviderUrl
            settings.dohDefaultProviderUrl = it.dohDefaultProviderUrl
            settings.dohExceptionsList = it.dohExceptionsList
        }
        s.fingerprintingProtectionOverrides?.let { settings.fingerprintingProtectionOverrides = it }
        s.locales?.let { locales -> runtimeSettings.locales = locales.map { it.toString() } }
        // Example: true with scope PRIVATE_ONLY protects private browsing only; true with any
        // other scope protects both kinds of browsing; false protects neither.
        s.blockSuspectedFingerprinters?.let {
            contentBlocking.fingerprintingProtection = it && s.suspectedFingerprintersScope != TrackingScope.PRIVATE_ONLY
            contentBlocking.fingerprintingProtectionPrivateBrowsing = it
        }
        s.allowListBaseline?.let { contentBlocking.allowListBaselineTrackingProtection = it }
        s.allowListConvenience?.let { contentBlocking.allowListConvenienceTrackingProtection = it }
        s.webFontsEnabled?.let { settings.webFontsEnabled = it }
        s.automaticFontSizeAdjustment?.let { settings.automaticFontSizeAdjustment = it }
        s.fontSizeFactor?.let { settings.fontSizeFactor = it.toFloat() }
        s.fontInflationEnabled?.let { settings.fontInflationEnabled = it }
        s.displayDensityOverride?.let { runtimeSettings.displayDensityOverride = it.toFloat() }
        // The override applies only when both dimensions are given; if one is set alone, both are
        // ignored. Each value is truncated to an Int.
        if (s.screenWidthOverride != null && s.screenHeightOverride != null) {
            runtimeSettings.screenSizeOverride = s.screenWidthOverride.toInt() to s.screenHeightOverride.toInt()
        }
        s.inputAutoZoomEnabled?.let { runtimeSettings.inputAutoZoomEnabled = it }
        s.fissionEnabled?.let { runtimeSettings.fissionEnabled = it }
        s.isolatedProcessEnabled?.let { runtimeSettings.isolatedProcessEnabled = it }
        s.appZygoteProcessEnabled?.let { runtimeSettings.appZygoteProcessEnabled = it }
        s.extensionsWebAPIEnabled?.let { runtimeSettings.extensionsWebAPIEnabled = it }
        // Only the non-null LNA values are written, and they go to Gecko's default pref branch.
        mapOf("network.lna.enabled" to s.lnaEnabled, "network.lna.blocking" to s.lnaBlocking, "network.lna.block_trackers" to s.lnaBlockTrackers)
            .forEach { (pref, value) -> if (value != null) runtime.preferences.setGeckoPref(pref, value, GeckoPreferenceController.PREF_BRANCH_DEFAULT) }
    }

    /**
     * The engine's policy for [policy]. A custom one is built from the settings' own choices: the
     * cookies blocked, tracking content (in all tabs or private ones only), cryptominers and
     * fingerprinters; blocking redirect trackers purges their cookies.
     */
    private fun trackingProtectionPolicy(policy: TrackingProtectionPolicy, s: GeckoEngineSettings) = when (policy) {
        // The three presets ignore all the custom block and scope fields.
        TrackingProtectionPolicy.NONE -> EngineSession.TrackingProtectionPolicy.none()
        TrackingProtectionPolicy.RECOMMENDED -> EngineSession.TrackingProtectionPolicy.recommended()
        TrackingProtectionPolicy.STRICT -> EngineSession.TrackingProtectionPolicy.strict()
        TrackingProtectionPolicy.CUSTOM -> {
            // Each category is included only when its flag is exactly true; if no flag is set, the
            // list is empty and none of these categories is blocked.
            val categories = listOfNotNull(
                TrackingCategory.SCRIPTS_AND_SUB_RESOURCES.takeIf { s.blockTrackingContent == true },
                TrackingCategory.CRYPTOMINING.takeIf { s.blockCryptominers == true },
                TrackingCategory.FINGERPRINTING.takeIf { s.blockFingerprinters == true },
            )
            // When blockCookies is not true, all cookies are accepted whatever customCookiePolicy
            // says. When it is true and no custom policy is given, total protection is used.
            val cookiePolicy = if (s.blockCookies != true) CookiePolicy.ACCEPT_ALL else when (s.customCookiePolicy) {
                CustomCookiePolicy.CROSS_SITE_TRACKERS -> CookiePolicy.ACCEPT_NON_TRACKERS
                CustomCookiePolicy.UNVISITED -> CookiePolicy.ACCEPT_VISITED
                CustomCookiePolicy.THIRD_PARTY -> CookiePolicy.ACCEPT_ONLY_FIRST_PARTY
                CustomCookiePolicy.ALL_COOKIES -> CookiePolicy.ACCEPT_NONE
                CustomCookiePolicy.TOTAL_PROTECTION, null -> CookiePolicy.ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS
            }
            val custom = EngineSession.TrackingProtectionPolicy.select(categories, cookiePolicy, cookiePurging = s.blockRedirectTrackers == true)
            // When tracking content is blocked with scope PRIVATE_ONLY, the whole custom policy
            // applies to private sessions only, cookie policy included.
            if (s.blockTrackingContent == true && s.trackingContentScope == TrackingScope.PRIVATE_ONLY) custom.forPrivateSessionsOnly() else custom
        }
    }
}
