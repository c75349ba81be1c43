package eu.pelnotra.flutter_mozilla_components.feature

import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

/**
 * Requests to the engine's machine-learning side, posted on the built-in extension's port with an id; each consumer
 * is kept under its request's id for the result. The first commit's port handler knows no result message, so nothing
 * hands one over yet (and nothing makes a request: predictDocumentTopic has no caller).
 */
object MLEngineFeature {
    private val pending = ConcurrentHashMap<String, (Any) -> Unit>()

    fun scheduleRequest(name: String, args: JSONArray, consumer: (Any) -> Unit) {
        val id = UUID.randomUUID().toString()
        pending[id] = consumer
        ContainerProxyFeature.port()?.postMessage(JSONObject().put("type", "mlRequest").put("id", id).put("name", name).put("args", args))
    }
}

/** Suspends until the request [schedule] makes hands its consumer a result, and answers it through [transform]. */
suspend fun <T> awaitResult(transform: (Any) -> T, schedule: ((Any) -> Unit) -> Unit): T =
    suspendCancellableCoroutine { continuation -> schedule { continuation.resume(transform(it)) } }
