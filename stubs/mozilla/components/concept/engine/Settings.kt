// Stand-in for android-components' concept-engine Settings and the setting types it takes: the
// engine's settings that the project reads and sets, held as given.
package mozilla.components.concept.engine

import mozilla.components.concept.engine.request.RequestInterceptor

import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme

/**
 * Each setting here simply stores a value that starts at a default, whereas android-components'
 * Settings throws UnsupportedSettingException for any setting a subclass does not override.
 */
abstract class Settings {
    open var historyTrackingDelegate: HistoryTrackingDelegate? = null
    open var requestInterceptor: RequestInterceptor? = null
    open var javascriptEnabled: Boolean = true
    open var trackingProtectionPolicy: EngineSession.TrackingProtectionPolicy? = null
    open var httpsOnlyMode: Engine.HttpsOnlyMode = Engine.HttpsOnlyMode.DISABLED
    open var globalPrivacyControlEnabled: Boolean = false
    open var preferredColorScheme: PreferredColorScheme = PreferredColorScheme.System
    open var cookieBannerHandlingMode: EngineSession.CookieBannerHandlingMode = EngineSession.CookieBannerHandlingMode.DISABLED
    open var cookieBannerHandlingModePrivateBrowsing: EngineSession.CookieBannerHandlingMode = EngineSession.CookieBannerHandlingMode.DISABLED
    open var cookieBannerHandlingGlobalRules: Boolean = false
    open var cookieBannerHandlingGlobalRulesSubFrames: Boolean = false
    open var webContentIsolationStrategy: WebContentIsolationStrategy? = null
    open var userAgentString: String? = null
    open var enterpriseRootsEnabled: Boolean = false
    open var dohSettingsMode: Engine.DohSettingsMode = Engine.DohSettingsMode.DEFAULT
    open var dohProviderUrl: String = ""
    open var dohDefaultProviderUrl: String = ""
    open var dohExceptionsList: List<String> = emptyList()
    open var fingerprintingProtectionOverrides: String = ""
    open var queryParameterStripping: Boolean = false
    open var queryParameterStrippingPrivateBrowsing: Boolean = false
    open var queryParameterStrippingAllowList: String = ""
    open var queryParameterStrippingStripList: String = ""
    open var webFontsEnabled: Boolean = true
    open var automaticFontSizeAdjustment: Boolean = true
    open var fontSizeFactor: Float? = null
    open var fontInflationEnabled: Boolean? = null
}

/**
 * Takes only the history delegate, while android-components' DefaultSettings takes every setting
 * as a constructor argument.
 */
class DefaultSettings(override var historyTrackingDelegate: HistoryTrackingDelegate? = null) : Settings()

enum class WebContentIsolationStrategy { ISOLATE_NOTHING, ISOLATE_EVERYTHING, ISOLATE_HIGH_VALUE }
