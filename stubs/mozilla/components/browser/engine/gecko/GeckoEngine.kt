// Stand-in for android-components' GeckoView engine: opens a GeckoView session for each engine session,
// reports the pages a normal (not private) session visits to the settings' history tracking delegate,
// and clears browsing data through the runtime's storage controller.
package mozilla.components.browser.engine.gecko

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mozilla.components.concept.engine.DefaultSettings
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.Settings
import mozilla.components.concept.engine.webpush.WebPushDelegate
import mozilla.components.concept.engine.webpush.WebPushHandler
import mozilla.components.browser.engine.gecko.webextension.GeckoWebExtension
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.engine.request.RequestInterceptor
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.VisitType
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoSession
import org.mozilla.geckoview.GeckoView
import org.mozilla.geckoview.PanZoomController
import org.mozilla.geckoview.SessionFinder

class GeckoEngine(
    context: Context,
    defaultSettings: Settings? = null,
    val runtime: GeckoRuntime = GeckoRuntime.getDefault(context),
) : Engine {
    override val settings: Settings = defaultSettings ?: DefaultSettings()

    override fun createSession(private: Boolean, contextId: String?): EngineSession =
        GeckoEngineSession(runtime, private, settings, contextId)

    override fun createView(context: Context): EngineView = GeckoEngineView(context)

    override fun registerWebPushDelegate(delegate: WebPushDelegate): WebPushHandler {
        runtime.webPushController.delegate = delegate
        return object : WebPushHandler {
            override fun onPushMessage(scope: String, message: ByteArray?) = runtime.webPushController.onPushEvent(scope, message)
        }
    }

    /**
     * Calls onSuccess at once and installs nothing, where android-components installs the
     * extension through GeckoView and calls onError on failure.
     */
    override fun installBuiltInWebExtension(id: String, url: String, onSuccess: (WebExtension) -> Unit, onError: (Throwable) -> Unit) =
        onSuccess(GeckoWebExtension(id, url))

    override fun clearData(data: Engine.BrowsingData, host: String?, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val flags = data.types.toLong()
        val result = if (host == null) runtime.storageController.clearData(flags) else runtime.storageController.clearDataFromHost(host, flags)
        result.then<Void>({ onSuccess(); null }, { onError(it); null })
    }
}

class GeckoEngineSession(runtime: GeckoRuntime, private: Boolean, private val settings: Settings, contextId: String?) : EngineSession() {
    val geckoSession = GeckoSession(GeckoSession.Settings(private, contextId)).apply { open(runtime) }

    init {
        geckoSession.navigationDelegate = object : GeckoSession.NavigationDelegate {
            override fun onLocationChange(session: GeckoSession, url: String?) {
                url?.let { notifyObservers { onLocationChange(it, false) } }
            }
        }
        geckoSession.historyDelegate = object : GeckoSession.HistoryDelegate {
            override fun onVisited(session: GeckoSession, url: String, lastVisitedURL: String?, flags: Int) {
                val delegate = settings.historyTrackingDelegate
                // Flags are ignored, so subframe and error-page visits count and every visit is a
                // reload or a link; android-components skips those visits and reads redirect kinds
                // from the flags.
                if (private || delegate == null || !delegate.shouldStoreUri(url)) return
                val type = if (url == lastVisitedURL) VisitType.RELOAD else VisitType.LINK
                CoroutineScope(Dispatchers.Main).launch { delegate.onVisited(url, PageVisit(type)) }
            }
        }
    }

    /** The request interceptor is asked first, as GeckoView's load-uri delegate would, unless the flags bypass it. */
    override fun loadUrl(url: String, flags: LoadUrlFlags, additionalHeaders: Map<String, String>?) {
        val interceptor = settings.requestInterceptor
        // Only Deny changes anything: a response naming another URL or content is dropped and the
        // asked URL loads, where android-components loads what the response names.
        if (!flags.contains(LoadUrlFlags.BYPASS_LOAD_URI_DELEGATE) && interceptor?.interceptsAppInitiatedRequests() == true &&
            interceptor.onLoadRequest(this, url, geckoSession.uri, false, false, false, true, false) == RequestInterceptor.InterceptionResponse.Deny
        ) return
        geckoSession.loadUri(url, flags.value, additionalHeaders.orEmpty())
    }

    override fun close() = geckoSession.close()

    override fun findAll(text: String) {
        geckoSession.finder.find(text, 0)
    }

    override fun findNext(forward: Boolean) {
        geckoSession.finder.find(null, if (forward) 0 else SessionFinder.FINDER_FIND_BACKWARDS)
    }

    override fun clearFindMatches() = geckoSession.finder.clear()

    override fun toggleDesktopMode(enable: Boolean, reload: Boolean) {
        geckoSession.settings.userAgentMode = if (enable) GeckoSession.Settings.USER_AGENT_MODE_DESKTOP else GeckoSession.Settings.USER_AGENT_MODE_MOBILE
        if (reload) geckoSession.uri?.let { geckoSession.loadUri(it, 0, geckoSession.headers) }
    }
}

/** The engine view: a GeckoView, whose pan-zoom controller says whether the browser handles each touch. */
class GeckoEngineView(context: Context) : FrameLayout(context), EngineView {
    val geckoView = GeckoView(context).also { addView(it) }

    /** The gesture config Dart gave; kept, nothing reads it. */
    var gestureConfig: Any? = null

    override var onInputResult: ((event: MotionEvent, handledByBrowser: Boolean) -> Unit)? = null

    override fun setDynamicToolbarMaxHeight(height: Int) = geckoView.setDynamicToolbarMaxHeight(height)

    override fun setVerticalClipping(clippingHeight: Int) = geckoView.setVerticalClipping(clippingHeight)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val copy = MotionEvent.obtain(event)
        geckoView.panZoomController.onTouchEventForDetailResult(event).then<Void>({ detail ->
            onInputResult?.invoke(copy, detail?.handledResult == PanZoomController.INPUT_RESULT_HANDLED)
            null
        }, { null })
        return true
    }
}
