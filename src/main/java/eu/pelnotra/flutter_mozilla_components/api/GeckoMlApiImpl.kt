/*
 * Connects a web extension's port to the container-proxy and ML features. Each port connect or
 * disconnect takes a new connection-epoch token from ContainerProxyFeature and launches a snapshot
 * replay with it on the replay scope. A connect also marks the extension background as started and
 * clears the acknowledgement. Incoming port messages either acknowledge a snapshot or health
 * check, or pass a successful assigned-site result to the UI thread.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.feature.ContainerProxyFeature
import eu.pelnotra.flutter_mozilla_components.feature.MLEngineFeature
import eu.pelnotra.flutter_mozilla_components.feature.awaitResult
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApi
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mozilla.components.concept.engine.webextension.MessageHandler
import mozilla.components.concept.engine.webextension.Port
import org.json.JSONArray
import org.json.JSONObject
import org.mozilla.gecko.util.ThreadUtils

class GeckoMlApiImpl : GeckoMlApi, MessageHandler {
    lateinit var stateEvents: GeckoStateEvents

    private companion object {
        /**
         * A null list turns into an empty JSONArray.
         */
        fun List<String>?.toJson(): JSONArray = JSONArray().apply {
            this@toJson?.forEach { put(it) }
        }
    }

    override fun onPortConnected(port: Port) {
        val token = ContainerProxyFeature.connectionEpoch.incrementAndGet()
        ContainerProxyFeature.extensionBackgroundStartedState.value = true
        ContainerProxyFeature.acknowledged = null
        ContainerProxyFeature.replayScope.launch { ContainerProxyFeature.replaySnapshot(token) }
    }

    override fun onPortDisconnected(port: Port) {
        val token = ContainerProxyFeature.connectionEpoch.incrementAndGet()
        ContainerProxyFeature.replayScope.launch { ContainerProxyFeature.replaySnapshot(token) }
    }

    override fun onPortMessage(message: Any, port: Port) {
        // A message that is not a JSONObject, or one without "type", throws here; unknown types
        // are ignored.
        val json = message as JSONObject
        val type = json.getString("type")
        when (type) {
            "snapshotApplied",
            "healthcheck" -> {
                // This blocks the calling thread until the acknowledgement finishes.
                runBlocking {
                    ContainerProxyFeature.acknowledge(json)
                }
            }
            "assignedSiteRequested" -> {
                val id = json.getString("id")
                val status = json.getString("status")
                // Any status other than "success" is dropped without a reply.
                if (status == "success") {
                    val result = json.getJSONObject("result")
                    ThreadUtils.runOnUiThread(assignedSiteRunnable(this, id, result))
                }
            }
        }

    }

    override suspend fun predictDocumentTopic(text: List<String>?): Any {
        // The consumer's result is returned unchanged.
        return awaitResult({ result -> result }) { consumer ->
            MLEngineFeature.scheduleRequest("predictDocumentTopic", text.toJson(), consumer)
        }
    }



}
