/*
 * Registers five GeckoContainerProxyApi channels on a Flutter BinaryMessenger, each passing
 * decoded messages to a ContainerProxyHandler around one shared GeckoContainerProxyApiImpl. Each
 * channel is built in its own run block with an explicit null check, which has the same effect as
 * the let form used by the other APIs: a handler when an implementation is given, none when it is
 * null.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoContainerProxyApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class GeckoContainerProxyApi {
    companion object {
        /** The codec used by GeckoContainerProxyApi. */
        private val codec: MessageCodec<Any?> by lazy { GeckoPigeonCodec() }

        /**
         * Calling this again with the same suffix replaces the handlers on these five names, and a
         * null apisHandler leaves all five with no handler.
         */
        @Suppress("UNCHECKED_CAST", "FunctionName")
        fun setUp(
            binaryMessenger: BinaryMessenger,
            apisHandler: GeckoContainerProxyApiImpl?,
            messageChannelSuffix: String = "",
        ) {
            // This follows the same naming rule as the other APIs: suffix "x" makes the name end
            // in healthcheck.x, while an empty suffix adds nothing.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // Each run block scopes its own channel val, so the same name can be declared again
            // for every registration.
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoContainerProxyApi.applySnapshot$separatedMessageChannelSuffix",
                    codec
                )
                if (apisHandler != null) {
                    channel.setMessageHandler(ContainerProxyHandler(apisHandler))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoContainerProxyApi.healthcheck$separatedMessageChannelSuffix",
                    codec
                )
                if (apisHandler != null) {
                    channel.setMessageHandler(ContainerProxyHandler(apisHandler, 1))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoContainerProxyApi.routingStatus$separatedMessageChannelSuffix",
                    codec
                )
                if (apisHandler != null) {
                    // routingStatus and takeRoutingDemand pass 28 and 29, while nextRoutingDemand,
                    // registered after them, passes 2; the handler receives each number as
                    // written, not the position of its block.
                    channel.setMessageHandler(ContainerProxyHandler(apisHandler, 28))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoContainerProxyApi.takeRoutingDemand$separatedMessageChannelSuffix",
                    codec
                )
                if (apisHandler != null) {
                    channel.setMessageHandler(ContainerProxyHandler(apisHandler, 29))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(
                    binaryMessenger,
                    "dev.flutter.pigeon.flutter_mozilla_components.GeckoContainerProxyApi.nextRoutingDemand$separatedMessageChannelSuffix",
                    codec
                )
                if (apisHandler != null) {
                    channel.setMessageHandler(ContainerProxyHandler(apisHandler, 2))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
