package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.feature.ContainerProxyFeature
import eu.pelnotra.flutter_mozilla_components.pigeons.ContainerSiteAssignment
import org.json.JSONObject

/** The extension's site request [id] with its [result]: a routing demand, queued for Dart to take and sent to it. */
fun assignedSiteRunnable(impl: GeckoMlApiImpl, id: String, result: JSONObject) = Runnable {
    val assignment = ContainerSiteAssignment(
        id,
        result.optString("tabId").ifEmpty { null },
        result.optString("originUrl").ifEmpty { null },
        result.getString("url"),
        result.optBoolean("blocked"),
    )
    ContainerProxyFeature.demands.trySend(assignment)
    impl.stateEvents.onContainerSiteAssignment(EventSequence.next(), assignment) {}
}
