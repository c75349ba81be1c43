// Stand-in for android-components' engine concept: an engine that opens sessions and clears browsing
// data, and a session that loads pages and tells its observers where it went.
package mozilla.components.concept.engine

interface Engine {
    val settings: Settings

    fun createSession(private: Boolean = false, contextId: String? = null): EngineSession

    /** A view that shows sessions. */
    fun createView(context: android.content.Context): EngineView

    /** Installs the extension that ships with the app at [url]; [onSuccess] gets it. */
    fun installBuiltInWebExtension(
        id: String,
        url: String,
        onSuccess: ((mozilla.components.concept.engine.webextension.WebExtension) -> Unit) = { },
        onError: ((Throwable) -> Unit) = { },
    )

    /** The engine asks [delegate] for push subscriptions; the handler takes the pushed messages to the engine. */
    fun registerWebPushDelegate(delegate: mozilla.components.concept.engine.webpush.WebPushDelegate): mozilla.components.concept.engine.webpush.WebPushHandler

    /** Clears the [data] kinds, of every site or of [host] only, then calls [onSuccess] or [onError]. */
    fun clearData(data: BrowsingData = BrowsingData.all(), host: String? = null, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {})

    enum class HttpsOnlyMode { DISABLED, ENABLED_PRIVATE_ONLY, ENABLED }

    enum class DohSettingsMode { DEFAULT, INCREASED, MAX, OFF }

    /** Kinds of browsing data, as bits. */
    class BrowsingData(val types: Int) {
        companion object {
            const val COOKIES = 1 shl 0
            const val NETWORK_CACHE = 1 shl 1
            const val IMAGE_CACHE = 1 shl 2
            const val DOM_STORAGES = 1 shl 4
            const val AUTH_SESSIONS = 1 shl 5
            const val PERMISSIONS = 1 shl 6
            const val ALL_SITE_SETTINGS = (1 shl 7) or PERMISSIONS
            const val ALL_CACHES = NETWORK_CACHE or IMAGE_CACHE
            const val ALL_SITE_DATA = (1 shl 8) or COOKIES or DOM_STORAGES or ALL_CACHES or AUTH_SESSIONS or ALL_SITE_SETTINGS
            const val ALL = 1 shl 9

            fun all() = BrowsingData(ALL)

            fun select(vararg types: Int) = BrowsingData(types.fold(0) { all, type -> all or type })
        }
    }
}

/** Its observers are told where the session goes. */
abstract class EngineSession : mozilla.components.support.base.observer.Observable<EngineSession.Observer> by mozilla.components.support.base.observer.ObserverRegistry() {
    interface Observer {
        fun onLocationChange(url: String, hasUserGesture: Boolean) = Unit
    }

    abstract fun loadUrl(url: String, flags: LoadUrlFlags = LoadUrlFlags.none(), additionalHeaders: Map<String, String>? = null)

    abstract fun close()

    abstract fun findAll(text: String)

    abstract fun findNext(forward: Boolean)

    abstract fun clearFindMatches()

    /** Asks for the desktop (or the mobile) version of pages, reloading the page if [reload]. */
    abstract fun toggleDesktopMode(enable: Boolean, reload: Boolean = false)

    enum class CookieBannerHandlingMode { DISABLED, REJECT_ALL, REJECT_OR_ACCEPT_ALL }

    /** What trackers are blocked, which cookies are accepted, and in which sessions. */
    data class TrackingProtectionPolicy(
        val trackingCategories: List<TrackingCategory>,
        val cookiePolicy: CookiePolicy,
        val cookiePurging: Boolean = false,
        val useForPrivateSessions: Boolean = true,
        val useForRegularSessions: Boolean = true,
    ) {
        enum class TrackingCategory { AD, ANALYTICS, SOCIAL, CONTENT, CRYPTOMINING, FINGERPRINTING, SCRIPTS_AND_SUB_RESOURCES }

        enum class CookiePolicy {
            ACCEPT_ALL, ACCEPT_NONE, ACCEPT_ONLY_FIRST_PARTY, ACCEPT_VISITED, ACCEPT_NON_TRACKERS, ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS
        }

        fun forPrivateSessionsOnly() = copy(useForRegularSessions = false)

        companion object {
            private val recommendedCategories = listOf(
                TrackingCategory.AD, TrackingCategory.ANALYTICS, TrackingCategory.SOCIAL,
                TrackingCategory.CRYPTOMINING, TrackingCategory.FINGERPRINTING,
            )

            fun none() = TrackingProtectionPolicy(emptyList(), CookiePolicy.ACCEPT_ALL)

            fun recommended() = TrackingProtectionPolicy(
                recommendedCategories, CookiePolicy.ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS, cookiePurging = true,
            )

            fun strict() = TrackingProtectionPolicy(
                recommendedCategories + TrackingCategory.CONTENT, CookiePolicy.ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS, cookiePurging = true,
            )

            fun select(trackingCategories: List<TrackingCategory>, cookiePolicy: CookiePolicy, cookiePurging: Boolean) =
                TrackingProtectionPolicy(trackingCategories, cookiePolicy, cookiePurging)
        }
    }

    /** Bits that change how a page loads (bypass cache, external, ...), as the engine defines them. */
    data class LoadUrlFlags(val value: Int) {
        companion object {
            fun none() = LoadUrlFlags(0)
            fun select(value: Int) = LoadUrlFlags(value)

            /** The engine loads it without asking its load-uri delegate (the request interceptor). */
            const val BYPASS_LOAD_URI_DELEGATE = 128
        }

        fun contains(flag: Int) = value and flag == flag
    }
}

/** Shows engine sessions: the toolbar it makes room for, how much of it is clipped, and how touches were handled. */
interface EngineView {
    fun setDynamicToolbarMaxHeight(height: Int)

    fun setVerticalClipping(clippingHeight: Int)

    /** Called with each touch, once the engine says whether it (the browser) handles it. */
    var onInputResult: ((event: android.view.MotionEvent, handledByBrowser: Boolean) -> Unit)?
}
