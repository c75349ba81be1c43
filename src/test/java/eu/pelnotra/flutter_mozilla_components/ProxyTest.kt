/*
 * Tests the container proxy path between Dart and the web extension that routes containers to
 * proxies. Dart applies generation-numbered routing snapshots, and ContainerProxyFeature forwards
 * them to the extension over its named port. The feature tracks whether the extension is
 * connected, the latest acknowledged generation and a connection epoch. Site requests from the
 * extension come back as routing demands. These are queued for takeRoutingDemand and also sent to
 * Dart as events. ContainerProxyFeature's state is reached statically and outlives a single test,
 * so the constructor drains leftover demands.
 */
package eu.pelnotra.flutter_mozilla_components

import eu.pelnotra.flutter_mozilla_components.feature.ContainerProxyFeature
import eu.pelnotra.flutter_mozilla_components.pigeons.ContainerSiteAssignment
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoProxyEntry
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoProxyRoutingSnapshot
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoProxyRoutingStatus
import io.flutter.plugin.common.BasicMessageChannel
import mozilla.components.browser.engine.gecko.webextension.GeckoWebExtension
import mozilla.components.concept.engine.webextension.Port
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyTest {
    private val dart = DartSide()
    private val components get() = GlobalComponents.components!!
    /**
     * This is a getter, so the extension is read through ContainerProxyFeature each time, after a
     * reconnect as well.
     */
    private val extension get() = ContainerProxyFeature.extension as GeckoWebExtension

    init {
        // The demand queue is static. It is emptied so that a demand left by an earlier test
        // cannot answer takeRoutingDemand here.
        while (ContainerProxyFeature.demands.tryReceive().isSuccess) Unit
        // waitUntil with a condition that is already true is called after each asynchronous step,
        // before any state is read.
        dart.waitUntil { true }
    }

    private fun snapshot(generation: Long) =
        GeckoProxyRoutingSnapshot(generation, listOf(GeckoProxyEntry("work", "socks", "127.0.0.1", 1080)), mapOf("c1" to "work"), emptyMap(), emptyMap(), emptyMap(), emptyList())

    private fun status() = dart.call("GeckoContainerProxyApi.routingStatus")[0]

    @Test
    fun snapshotsReachTheExtensionAndItsSiteRequestsReachDart() {
        val assignments = mutableListOf<Any?>()
        BasicMessageChannel<Any?>(dart.messenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoStateEvents.onContainerSiteAssignment", dart.codec)
            .setMessageHandler { message, reply ->
                assignments += (message as List<*>)[1]
                reply.reply(listOf(null))
            }
        dart.call("GeckoContainerProxyApi.applySnapshot", snapshot(1))
        dart.call("GeckoContainerProxyApi.applySnapshot", snapshot(2))
        dart.waitUntil { true }
        // The status reports the extension as connected and names the last generation applied, 2,
        // not 1.
        assertEquals(GeckoProxyRoutingStatus(true, 2), status())
        assertEquals(listOf(true), dart.call("GeckoContainerProxyApi.healthcheck"))

        // The extension asks which container a site belongs to. This one request has to produce
        // both a Dart event and a queued demand.
        extension.requestAssignedSite("https://site.example/", "tab", null)
        dart.waitUntil { assignments.isNotEmpty() }
        // takeRoutingDemand removes the demand, so the second call below answers null.
        val demand = dart.call("GeckoContainerProxyApi.takeRoutingDemand")[0] as ContainerSiteAssignment
        assertEquals(listOf("https://site.example/", "tab"), listOf(demand.url, demand.tabId))
        assertEquals(listOf(demand), assignments)
        assertEquals(listOf(null), dart.call("GeckoContainerProxyApi.takeRoutingDemand"))
    }

    @Test
    fun aReconnectedExtensionGetsTheSnapshotAgainAndAStaleReplayIsDropped() {
        dart.call("GeckoContainerProxyApi.applySnapshot", snapshot(5))
        // After the port disconnects, the status shows not connected but keeps generation 5.
        extension.disconnect(ContainerProxyFeature.PORT_NAME)
        dart.waitUntil { true }
        assertEquals(GeckoProxyRoutingStatus(false, 5), status())

        // The epoch is read before reconnecting, so it belongs to the connection that just ended.
        val stale = ContainerProxyFeature.connectionEpoch.get()
        // Registering the handler again reconnects the extension. The status shows connected with
        // generation 5, so the snapshot was sent to it again.
        extension.registerBackgroundMessageHandler(ContainerProxyFeature.PORT_NAME, components.core.mlApi)
        dart.waitUntil { true }
        assertEquals(GeckoProxyRoutingStatus(true, 5), status())

        ContainerProxyFeature.acknowledged = null
        // A replay carrying the old epoch is ignored, so no acknowledgement is recorded.
        ContainerProxyFeature.replaySnapshot(stale)
        dart.waitUntil { true }
        assertNull(ContainerProxyFeature.acknowledged)
    }

    @Test
    fun onlyTheLatestGenerationIsAcknowledged() {
        dart.call("GeckoContainerProxyApi.applySnapshot", snapshot(7))
        dart.waitUntil { true }
        // An acknowledgement for generation 6 is older than the snapshot applied, 7. It does not
        // lower acknowledged.
        ContainerProxyFeature.acknowledge(JSONObject().put("type", "snapshotApplied").put("generation", 6))
        assertEquals(7L, ContainerProxyFeature.acknowledged)
    }

    @Test
    fun aFailedSiteRequestWithoutAResultIsDropped() {
        val port = extension.getConnectedPort(ContainerProxyFeature.PORT_NAME) as Port
        // A site request that failed and carries no result queues no demand.
        components.core.mlApi.onPortMessage(JSONObject().put("type", "assignedSiteRequested").put("id", "1").put("status", "error"), port)
        dart.waitUntil { true }
        assertEquals(listOf(null), dart.call("GeckoContainerProxyApi.takeRoutingDemand"))
    }

    @Test
    fun aSnapshotOfTheWrongTypeIsAnErrorReply() {
        // A String is sent where a snapshot is expected. The error reply names ClassCastException.
        assertEquals("ClassCastException", dart.call("GeckoContainerProxyApi.applySnapshot", "snapshot")[0])
    }
}
