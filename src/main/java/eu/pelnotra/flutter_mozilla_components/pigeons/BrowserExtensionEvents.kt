/*
 * Sends an onFeedRequested event with an extension id and a url over a message channel created for
 * each call. The reply is turned into a Result for the caller's callback.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST")
class BrowserExtensionEvents(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by BrowserExtensionEvents. */
    val codec: MessageCodec<Any?> by lazy {
      GeckoPigeonCodec()
    }
  }
  fun onFeedRequested(webExtensionIdArg: Long, urlArg: String, callback: (Result<Unit>) -> Unit)
{
    // A suffix such as "tab1" makes the name end in ".onFeedRequested.tab1", while an empty suffix
    // adds no trailing dot.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.flutter_mozilla_components.BrowserExtensionEvents.onFeedRequested$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(webExtensionIdArg, urlArg)) {
      // A list reply longer than one entry is read as code, message and details, and a shorter
      // list is success. Any non-list reply, null included, becomes a connection error.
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
