package eu.pelnotra.flutter_mozilla_components.feature

import eu.pelnotra.flutter_mozilla_components.pigeons.ContainerSiteAssignment
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoProxyRoutingSnapshot
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoProxyRoutingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import mozilla.components.concept.engine.webextension.WebExtension
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

/**
 * The container proxy's side of the engine's built-in extension: keeps the latest routing snapshot from Dart and posts
 * it on the extension's background port (again on each connect), records the generation the extension acknowledged,
 * and queues the routing demands (site requests) the extension raises until Dart takes them.
 */
object ContainerProxyFeature {
    const val EXTENSION_ID = "container-proxy@pelnotra.eu"
    const val EXTENSION_URL = "resource://android/assets/extensions/container_proxy/"
    const val PORT_NAME = "containerProxy"

    /** Moves on with each connect and disconnect of the port; a replay made for an older one does nothing. */
    val connectionEpoch = AtomicLong()
    val extensionBackgroundStartedState = MutableStateFlow(false)

    /** The snapshot generation the extension last acknowledged since it connected. */
    @Volatile
    var acknowledged: Long? = null
    val replayScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    var extension: WebExtension? = null

    @Volatile
    private var snapshot: GeckoProxyRoutingSnapshot? = null
    val demands = Channel<ContainerSiteAssignment>(Channel.UNLIMITED)

    /** Keeps [snapshot] as the latest and posts it to the extension, if it is connected. */
    fun applySnapshot(snapshot: GeckoProxyRoutingSnapshot) {
        this.snapshot = snapshot
        post(snapshot)
    }

    /** Posts the latest snapshot again, unless the port connected or disconnected since [token] was taken. */
    fun replaySnapshot(token: Long) {
        if (token != connectionEpoch.get()) return
        snapshot?.let(::post)
    }

    /** An acknowledgement counts only for the latest snapshot's generation. */
    fun acknowledge(json: JSONObject) {
        val generation = if (json.isNull("generation")) return else json.getLong("generation")
        if (generation == snapshot?.generation) acknowledged = generation
    }

    /** Asks the extension how it is; its answer acknowledges what it applied. False when it is not connected. */
    fun healthcheck(): Boolean = port()?.postMessage(JSONObject().put("type", "healthcheck")) != null

    /** Ready while the extension's background is started and connected. */
    fun routingStatus() = GeckoProxyRoutingStatus(extensionBackgroundStartedState.value && port() != null, acknowledged)

    /** The built-in extension's background port, while it is connected. */
    fun port() = extension?.getConnectedPort(PORT_NAME)

    private fun post(snapshot: GeckoProxyRoutingSnapshot) {
        val json = JSONObject()
            .put("generation", snapshot.generation)
            .put("proxies", JSONArray(snapshot.proxies.map { JSONObject().put("id", it.id).put("type", it.type).put("host", it.host).put("port", it.port) }))
            .put("relations", JSONObject(snapshot.relations))
            .put("directScopes", JSONObject(snapshot.directScopes))
            .put("siteAssignments", JSONObject(snapshot.siteAssignments))
            .put("strictContexts", JSONObject(snapshot.strictContexts))
            .put("awaitingProxyIds", JSONArray(snapshot.awaitingProxyIds))
        port()?.postMessage(JSONObject().put("type", "applySnapshot").put("snapshot", json))
    }
}
