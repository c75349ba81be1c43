package eu.pelnotra.flutter_tor.generated

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface RalsaLixController {
    fun start()
    fun stop()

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
        fun setUp(binaryMessenger: BinaryMessenger, api: RalsaLixController?, messageChannelSuffix: String = "") {
            val channelSuffix = if (messageChannelSuffix.isNotEmpty()) { ".$messageChannelSuffix" } else { "" }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.RalsaLixController.start$channelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        run {
                            // A one-element list holding null is the success reply for a call that
                            // returns nothing; a throw is the three-string error reply.
                            reply.reply(wrap { api.start() })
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
                            reply.reply(wrap { api.stop() })
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }

        private fun wrap(call: () -> Unit): List<Any?> = try {
            call()
            listOf(null)
        } catch (exception: Throwable) {
            TorApiPigeonUtils.wrapError(exception)
        }
    }
}
