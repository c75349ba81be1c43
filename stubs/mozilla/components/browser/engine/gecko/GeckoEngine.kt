// Stand-in for android-components' GeckoView engine: opens a GeckoView session for each engine session.
package mozilla.components.browser.engine.gecko

import android.content.Context
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession
import org.mozilla.geckoview.GeckoRuntime
import org.mozilla.geckoview.GeckoSession

class GeckoEngine(context: Context, val runtime: GeckoRuntime = GeckoRuntime.getDefault(context)) : Engine {
    override fun createSession(private: Boolean, contextId: String?): EngineSession =
        GeckoEngineSession(runtime, private, contextId)
}

class GeckoEngineSession(runtime: GeckoRuntime, private: Boolean, contextId: String?) : EngineSession() {
    val geckoSession = GeckoSession(GeckoSession.Settings(private, contextId)).apply { open(runtime) }

    override fun loadUrl(url: String, flags: LoadUrlFlags, additionalHeaders: Map<String, String>?) {
        geckoSession.loadUri(url, flags.value, additionalHeaders.orEmpty())
    }

    override fun close() = geckoSession.close()
}
