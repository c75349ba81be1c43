/*
 * Registers Android handlers for two viewport settings sent from Dart over Flutter basic message
 * channels. setUp builds one channel per method, named from a fixed prefix plus an optional
 * suffix. Each handler reads the first list element as a Long and calls the matching
 * GeckoViewportApi method. It replies with a one-element null list on success, or with the result
 * of GeckoPigeonUtils.wrapError on any Throwable. Passing a null api clears both handlers instead
 * of installing them.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface GeckoViewportApi {
  fun setDynamicToolbarMaxHeight(maxHeight: Long)
  fun setVerticalClipping(clipping: Long)

  companion object {
    /** The codec used by GeckoViewportApi. */
    val codec: MessageCodec<Any?> by lazy {
      GeckoPigeonCodec()
    }
    /** Sets up an instance of `GeckoViewportApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoViewportApi?, messageChannelSuffix: String = "") {
      // A suffix of "main" makes the names end in ".main"; an empty suffix leaves the bare name.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoViewportApi.setDynamicToolbarMaxHeight$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val maxHeightArg = args[0] as Long
            // Catching Throwable means every incoming message still gets a reply, even when the
            // implementation fails.
            val wrapped: List<Any?> = try {
              api.setDynamicToolbarMaxHeight(maxHeightArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // Clearing the handler detaches any earlier implementation from this channel name.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoViewportApi.setVerticalClipping$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val clippingArg = args[0] as Long
            val wrapped: List<Any?> = try {
              api.setVerticalClipping(clippingArg)
              listOf(null)
            } catch (exception: Throwable) {
              GeckoPigeonUtils.wrapError(exception)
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
