/*
 * Declares the Kotlin pointer-input API that Flutter calls and registers its two methods on
 * separate channels encoded with StandardMessageCodec. setUp attaches a
 * PointerInputHostMessageHandler with id 0 to the reset channel and one with id 1 to the
 * hoverTargetChanged channel, both wrapping the same api. A null api removes both handlers.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface PointerInputHostApi {
  /**
   * Both methods are plain, non-suspend calls that return nothing.
   */
  fun reset()
  fun hoverTargetChanged(transitionKind: HoverTargetTransitionKind)

  companion object {
    /** The codec used by PointerInputHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
    /** Sets up an instance of `PointerInputHostApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: PointerInputHostApi?, messageChannelSuffix: String  = "") {
      // The suffix "x" turns the names into "...reset.x" and "...hoverTargetChanged.x", so
      // differently suffixed setUp calls bind distinct channels.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.PointerInputHostApi.reset$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler(PointerInputHostMessageHandler(api, 0))
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.PointerInputHostApi.hoverTargetChanged$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler(PointerInputHostMessageHandler(api, 1))
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
