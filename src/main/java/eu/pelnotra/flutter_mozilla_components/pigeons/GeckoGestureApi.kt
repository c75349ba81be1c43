/*
 * Connects Flutter's setGestureConfig call to a GeckoGestureApi implementation through a single
 * message channel. The handler reads the config from the first argument and calls the
 * implementation. It replies [null] on success, or the value from GeckoPigeonUtils.wrapError for
 * any Throwable.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Host API for gesture configuration; registers the setGestureConfig channel.
 */
interface GeckoGestureApi {
    /**
     * The method returns nothing, so a successful call always replies [null].
     */
    fun setGestureConfig(config: GestureConfig)

    companion object {
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }

        @Suppress("UNCHECKED_CAST")
        fun setUp(binaryMessenger: BinaryMessenger, api: GeckoGestureApi?, messageChannelSuffix: String = "") {
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoGestureApi.setGestureConfig$separatedMessageChannelSuffix", codec)
                // setGestureConfig is the only channel registered here; calling setUp again on the
                // same messenger replaces its handler, and a null api clears it.
                channel.setMessageHandler(api?.let {
                    BasicMessageChannel.MessageHandler { message, reply ->
                        val args = message as List<Any?>
                        reply.reply(
                            try {
                                // The GestureConfig cast runs inside the try, so a wrong argument
                                // type is replied as an error instead of escaping the handler.
                                api.setGestureConfig(args[0] as GestureConfig)
                                listOf(null)
                            } catch (exception: Throwable) {
                                GeckoPigeonUtils.wrapError(exception)
                            },
                        )
                    }
                })
            }
        }
    }
}
