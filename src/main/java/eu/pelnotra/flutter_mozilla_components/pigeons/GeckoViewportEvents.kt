/*
 * Sends Android-side viewport events to Dart over Flutter basic message channels. Each call builds
 * a channel named from a fixed prefix plus the optional suffix given at construction. It sends its
 * arguments as a positional list and reports the outcome to the callback as a Kotlin Result. No
 * state is kept between calls apart from the messenger and suffix.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class GeckoViewportEvents(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by GeckoViewportEvents. */
    val codec: MessageCodec<Any?> by lazy {
      GeckoPigeonCodec()
    }
  }
  fun onKeyboardVisibilityChanged(heightArg: Long, offsetArg: Long, visibleArg: Boolean, animatedArg: Boolean, callback: (Result<Unit>) -> Unit) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoViewportEvents.onKeyboardVisibilityChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    // The list order must match the order in which the Dart side unpacks the arguments.
    channel.send(listOf(heightArg, offsetArg, visibleArg, animatedArg)) {
      if (it is List<*>) {
        // A reply of more than one element is treated as an error, with code, message and details
        // read from the first three entries; otherwise the call succeeded.
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A reply that is not a list, such as null, becomes a connection error naming the channel.
        callback(Result.failure(GeckoPigeonUtils.createConnectionError(channelName)))
      }
    }
  }
  fun onBrowserHandlingScrollChanged(offsetArg: Long, isHandledArg: Boolean, callback: (Result<Unit>) -> Unit) {
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.flutter_mozilla_components.GeckoViewportEvents.onBrowserHandlingScrollChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(listOf(offsetArg, isHandledArg)) {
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
