/*
 * Receives reader view events from Flutter: setUp binds one message channel per interface method
 * and forwards each incoming message to the supplied implementation. Every handler answers with a
 * one-item list holding null on success, or with the list built by GeckoPigeonUtils.wrapError when
 * the implementation throws. Passing a null api removes both handlers, and calling setUp again
 * with the same messenger and suffix replaces the earlier ones.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import java.io.UnsupportedEncodingException
import org.json.JSONException

interface ReaderViewEvents {
    /** Toggle the reader view mode */
    @Throws(UnsupportedEncodingException::class, JSONException::class)
    fun onToggleReaderView(enable: Boolean)
    /** Notify that the appearance button was tapped */
    fun onAppearanceButtonTap()

    companion object {
        /** The codec used by ReaderViewEvents. */
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }
        /** Sets up an instance of `ReaderViewEvents` to handle messages from the `binaryMessenger`. */
        @JvmOverloads
        fun setUp(binaryMessenger: BinaryMessenger, api: ReaderViewEvents?, messageChannelSuffix: String = "") {
            // Both channel names get the same suffix, so the Flutter side must use the identical
            // suffix to reach these handlers.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.ReaderViewEvents.onToggleReaderView$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        val enableArg = args[0] as Boolean
                        var wrapped: List<Any?>
                        // Catching Throwable turns any failure in the implementation, including
                        // the declared encoding and JSON exceptions, into an error reply instead
                        // of letting it escape the handler.
                        try {
                            api.onToggleReaderView(enableArg)
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.ReaderViewEvents.onAppearanceButtonTap$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    // The incoming message is ignored because this method takes no arguments.
                    channel.setMessageHandler { _, reply ->
                        var wrapped: List<Any?>
                        try {
                            api.onAppearanceButtonTap()
                            wrapped = listOf<Any?>(null)
                        } catch (exception: Throwable) {
                            wrapped = GeckoPigeonUtils.wrapError(exception)
                        }
                        reply.reply(wrapped)
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
