/*
 * Declares the Kotlin API that Flutter uses for sandbox capture calls and binds its three methods
 * to their own channels under the SandboxCaptureApi prefix. setUp creates each BasicMessageChannel
 * with the shared, lazily built StandardMessageCodec. Each channel gets a
 * SandboxCaptureMessageHandler wrapping the same api, with ids 20, 21 and 22 for resetAll, mark
 * and unmark in that order. A null api clears all three handlers.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface SandboxCaptureApi {
  fun resetAll()
  fun mark(correlation: String)
  fun unmark(correlation: String, endpoint: String, amount: Long)

  companion object {
    /** The codec used by SandboxCaptureApi. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
    /** Sets up an instance of `SandboxCaptureApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: SandboxCaptureApi?, messageChannelSuffix: String  = "") {
      // An empty suffix keeps names like "...SandboxCaptureApi.mark", while the suffix "b" gives
      // "...SandboxCaptureApi.mark.b".
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.SandboxCaptureApi.resetAll$separatedMessageChannelSuffix", codec)
        // Calling setUp again with null unregisters the handlers left by an earlier call on the
        // same messenger and channel names.
        if (api != null) {
          channel.setMessageHandler(SandboxCaptureMessageHandler(api, 20))
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.SandboxCaptureApi.mark$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler(SandboxCaptureMessageHandler(api, 21))
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.SandboxCaptureApi.unmark$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler(SandboxCaptureMessageHandler(api, 22))
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
