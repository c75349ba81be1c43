// Stand-in for a built-in web extension of the engine: its background script connects each port a
// handler is registered for, applies the routing snapshots posted to it and answers
// "snapshotApplied" with their generation, answers a "healthcheck" with the generation it applied
// last, and raises a site request when asked to (what a page's load would make it do). Messages
// reach the handler on the main thread, as the engine delivers them.
package mozilla.components.browser.engine.gecko.webextension

import android.os.Handler
import android.os.Looper
import mozilla.components.concept.engine.webextension.MessageHandler
import mozilla.components.concept.engine.webextension.Port
import mozilla.components.concept.engine.webextension.WebExtension
import org.json.JSONObject
import java.util.UUID

class GeckoWebExtension(id: String, url: String) : WebExtension(id, url) {
    private val main = Handler(Looper.getMainLooper())
    private val ports = mutableMapOf<String, Pair<Port, MessageHandler>>()
    private var appliedGeneration: Long? = null

    override fun registerBackgroundMessageHandler(name: String, handler: MessageHandler) {
        val port = object : Port() {
            override fun name() = name

            override fun postMessage(message: JSONObject) {
                when (message.optString("type")) {
                    "applySnapshot" -> {
                        appliedGeneration = message.getJSONObject("snapshot").getLong("generation")
                        reply(name, JSONObject().put("type", "snapshotApplied").put("generation", appliedGeneration))
                    }
                    "healthcheck" -> reply(name, JSONObject().put("type", "healthcheck").put("generation", appliedGeneration))
                }
            }
        }
        ports[name] = port to handler
        main.post { handler.onPortConnected(port) }
    }

    override fun getConnectedPort(name: String): Port? = ports[name]?.first

    /** The background script closes port [name]. */
    fun disconnect(name: String) {
        val (port, handler) = ports.remove(name) ?: return
        main.post { handler.onPortDisconnected(port) }
    }

    /** The background script asks, on every port, which container the load of [url] in tab [tabId] from [originUrl] goes to. */
    fun requestAssignedSite(url: String, tabId: String?, originUrl: String?) {
        val result = JSONObject().put("url", url).put("tabId", tabId).put("originUrl", originUrl).put("blocked", false)
        ports.keys.forEach { reply(it, JSONObject().put("type", "assignedSiteRequested").put("id", UUID.randomUUID().toString()).put("status", "success").put("result", result)) }
    }

    private fun reply(name: String, message: JSONObject) = main.post {
        ports[name]?.let { (port, handler) -> handler.onPortMessage(message, port) }
    }
}
