/*
 * Sends appearance button state to Flutter over a message channel and reports the reply through a
 * Result callback.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class ReaderViewController(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
    companion object {
        /** The codec used by ReaderViewController. */
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }
    }
    fun appearanceButtonVisibility(enabledArg: Long, visibleArg: Boolean, callback: (Result<Unit>) -> Unit)
{
            // A suffix of tab1 gives a name ending in .tab1, while an empty suffix adds nothing,
            // so both sides must agree on it.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            val channelName = "dev.flutter.pigeon.flutter_mozilla_components.ReaderViewController.appearanceButtonVisibility$separatedMessageChannelSuffix"
            val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
            channel.send(listOf(enabledArg, visibleArg)) {
                // A list of more than one item is an error reply of code, message and details; a
                // shorter list means success; any non-list reply, such as null, becomes a
                // connection error.
                if (it is List<*>) {
                    if (it.size > 1) {
                        callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(GeckoPigeonUtils.createConnectionError(channelName)))
                } 
            }
        }
}
