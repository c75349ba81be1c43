package eu.pelnotra.flutter_tor.generated

import eu.pelnotra.flutter_tor.ProxyImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface RalsaLixController {
    companion object {
        /**
         * Built once, on first use, and shared by both channels.
         */
        private val codec: MessageCodec<Any?> by lazy {
            FlutterTorPigeonCodec()
        }

        /**
         * Passing a null api removes both handlers. A non-empty suffix is added after a dot, so
         * "a" gives "...RalsaLixController.start.a".
         */
        fun setUp(binaryMessenger: BinaryMessenger, api: ProxyImpl?, messageChannelSuffix: String = "") {
            val channelSuffix = if (messageChannelSuffix.isNotEmpty()) { ".$messageChannelSuffix" } else { "" }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.RalsaLixController.start$channelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        run {
                            api.start()
                            // A one-element list holding null is the success reply for a call that
                            // returns nothing.
                            reply.reply(listOf(null))
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.RalsaLixController.stop$channelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        run {
                            api.stop()
                            reply.reply(listOf(null))
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
