package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.feature.ContainerProxyFeature
import eu.pelnotra.flutter_mozilla_components.pigeons.ContainerSiteAssignment
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoProxyRoutingSnapshot
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoProxyRoutingStatus

/** The container proxy calls from Dart, on [ContainerProxyFeature]. */
class GeckoContainerProxyApiImpl {
    fun applySnapshot(snapshot: GeckoProxyRoutingSnapshot) = ContainerProxyFeature.applySnapshot(snapshot)

    fun healthcheck(): Boolean = ContainerProxyFeature.healthcheck()

    fun routingStatus(): GeckoProxyRoutingStatus = ContainerProxyFeature.routingStatus()

    /** The oldest routing demand not taken yet, or null. */
    fun takeRoutingDemand(): ContainerSiteAssignment? = ContainerProxyFeature.demands.tryReceive().getOrNull()

    /** The next routing demand, waiting for one if none is queued. */
    suspend fun nextRoutingDemand(): ContainerSiteAssignment = ContainerProxyFeature.demands.receive()
}
