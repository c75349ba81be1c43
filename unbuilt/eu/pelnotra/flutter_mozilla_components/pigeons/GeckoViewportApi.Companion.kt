package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface GeckoViewportApi {
  fun setDynamicToolbarMaxHeight(sessionId: String, height: Long)
  fun setVerticalClipping(sessionId: String, clippingHeight: Long)

  companion object {
    /** The codec used by GeckoViewportApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Both methods take only String and Long, so the plain standard codec covers them.
      StandardMessageCodec()
    }
    /** Sets up an instance of `GeckoViewportApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoViewportApi, messageChannelSuffix: String  = "") {
      // A non-empty suffix is joined with a dot, as in other setUp functions. An empty one leaves
      // the names unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoViewportApi.setDynamicToolbarMaxHeight$separatedMessageChannelSuffix", codec)
        // Ids 0 and 1 choose the method inside GeckoViewportMessageHandler and must stay paired
        // with these channel names.
        channel.setMessageHandler(GeckoViewportMessageHandler(api, 0))
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoViewportApi.setVerticalClipping$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler(GeckoViewportMessageHandler(api, 1))
      }
    }
  }
}
