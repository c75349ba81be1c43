// Stand-in for GeckoView (the Gecko browser engine), which no registry serves: a runtime and sessions
// that hold what they are given and tell their navigation and history delegates of each page loaded. Nothing is rendered or fetched;
// each load is logged, with the site version (mobile or desktop) it asks for.
package org.mozilla.geckoview

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View

class GeckoRuntime private constructor(val context: Context) {
    val storageController = StorageController()
    val settings = GeckoRuntimeSettings()
    val preferences = GeckoPreferenceController()
    val webPushController = WebPushController()

    fun setPreferencesObserverDelegate(delegate: GeckoPreferenceController.Observer.Delegate?) {
        preferences.observer.delegate = delegate
    }

    companion object {
        private var default: GeckoRuntime? = null

        /** One runtime for the application. */
        @Synchronized
        fun getDefault(context: Context): GeckoRuntime {
            val application = context.applicationContext ?: context
            return default?.takeIf { it.context === application } ?: GeckoRuntime(application).also { default = it }
        }
    }
}

class GeckoSession(val settings: Settings) {
    data class Settings(val usePrivateMode: Boolean, val contextId: String?) {
        var userAgentMode = USER_AGENT_MODE_MOBILE

        companion object {
            const val USER_AGENT_MODE_MOBILE = 0
            const val USER_AGENT_MODE_DESKTOP = 1
        }
    }

    var runtime: GeckoRuntime? = null
        private set
    var uri: String? = null
        private set
    var loadFlags: Int = 0
        private set
    var headers: Map<String, String> = emptyMap()
        private set

    var historyDelegate: HistoryDelegate? = null
    var navigationDelegate: NavigationDelegate? = null
    val finder = SessionFinder()

    val isOpen: Boolean get() = runtime != null

    fun open(runtime: GeckoRuntime) {
        this.runtime = runtime
    }

    fun loadUri(uri: String, flags: Int, headers: Map<String, String>) {
        check(isOpen) { "The session is not open" }
        val last = this.uri
        this.uri = uri
        loadFlags = flags
        this.headers = headers
        Log.i("GeckoSession", "Loads $uri, ${if (settings.userAgentMode == Settings.USER_AGENT_MODE_DESKTOP) "desktop" else "mobile"} site")
        navigationDelegate?.onLocationChange(this, uri)
        historyDelegate?.onVisited(this, uri, last, HistoryDelegate.VISIT_TOP_LEVEL)
    }

    /** Told where the session went. */
    interface NavigationDelegate {
        fun onLocationChange(session: GeckoSession, url: String?)
    }

    /** Told of each page the session visits. */
    interface HistoryDelegate {
        fun onVisited(session: GeckoSession, url: String, lastVisitedURL: String?, flags: Int)

        companion object {
            const val VISIT_TOP_LEVEL = 1
        }
    }

    fun close() {
        runtime = null
    }
}

/** Finds text in the session's page; the page isn't rendered here, so it holds the last search, its flags and whether it was cleared. */
class SessionFinder {
    var searchString: String? = null
        private set
    var flags: Int = 0
        private set
    var cleared = false
        private set

    /** A null search string repeats the last one. */
    fun find(searchString: String?, flags: Int): GeckoResult<FinderResult> {
        this.searchString = searchString ?: this.searchString
        this.flags = flags
        cleared = false
        return GeckoResult.fromValue(FinderResult(this.searchString.orEmpty(), flags))
    }

    fun clear() {
        cleared = true
    }

    data class FinderResult(val searchString: String, val flags: Int)

    companion object {
        const val FINDER_FIND_BACKWARDS = 1
    }
}

/** The view a session is shown in: it holds the toolbar height and clipping given, and answers touches through its pan-zoom controller. */
class GeckoView(context: Context) : View(context) {
    var dynamicToolbarMaxHeight = 0
        private set
    var verticalClipping = 0
        private set
    val panZoomController = PanZoomController()

    fun setDynamicToolbarMaxHeight(height: Int) {
        dynamicToolbarMaxHeight = height
    }

    fun setVerticalClipping(clippingHeight: Int) {
        verticalClipping = clippingHeight
    }
}

/** Says how a touch was handled; with no page content to take touches, the browser handles each one (it scrolls the page). */
class PanZoomController {
    fun onTouchEventForDetailResult(event: MotionEvent): GeckoResult<InputResultDetail> =
        GeckoResult.fromValue(InputResultDetail(INPUT_RESULT_HANDLED))

    data class InputResultDetail(val handledResult: Int)

    companion object {
        const val INPUT_RESULT_UNHANDLED = 0
        const val INPUT_RESULT_HANDLED = 1
        const val INPUT_RESULT_HANDLED_CONTENT = 2
    }
}
