/*
 * Declares the reader-view events that Flutter reports to Kotlin and registers handlers for its
 * two methods, each keyed by a session id. setUp takes the concrete ReaderViewEventsImpl instead
 * of the interface, so only that class can be bound here. It is wrapped in a
 * ReaderViewEventsMessageHandler with id 0 or 1 per channel, and both handlers are cleared when it
 * is null.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.ReaderViewEventsImpl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface ReaderViewEvents {
  fun onToggleReaderView(sessionId: String)
  fun onAppearanceButtonTap(sessionId: String)

  companion object {
    /** The codec used by ReaderViewEvents. */
    val codec: MessageCodec<Any?> by lazy {
      StandardMessageCodec()
    }
    /** Sets up an instance of `ReaderViewEvents` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: ReaderViewEventsImpl?, messageChannelSuffix: String  = "") {
      // A non-empty suffix is joined with a dot, so "s" gives "...onToggleReaderView.s".
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.ReaderViewEvents.onToggleReaderView$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler(ReaderViewEventsMessageHandler(api, 0))
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.ReaderViewEvents.onAppearanceButtonTap$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler(ReaderViewEventsMessageHandler(api, 1))
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
