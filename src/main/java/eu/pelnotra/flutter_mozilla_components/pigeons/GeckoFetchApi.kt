package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl
import eu.pelnotra.flutter_mozilla_components.startup.LaunchTrustHandler

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Host API for URL fetch; registers the fetch channel.
 */
class GeckoFetchApi {
    companion object {
        /**
         * The codec is shared with the other engine APIs, so types sent on this channel must be
         * known to that codec.
         */
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }

        /**
         * A non-empty suffix is appended as ".suffix"; an empty one leaves the channel name
         * unchanged. A null impl clears the channel.
         */
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoFetchApiImpl?, messageChannelSuffix: String = "") {
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoFetchApi.fetch$separatedMessageChannelSuffix", codec)
                // Calling setUp again on the same messenger replaces this channel's handler.
                channel.setMessageHandler(impl?.let { LaunchTrustHandler(it, 3) })
            }
        }
    }
}
