/*
 * Declares the find-in-page calls that the Flutter side can make and binds each call to its own
 * BasicMessageChannel. For each method, setUp builds a channel named after the method plus an
 * optional suffix. The handler decodes the positional arguments, calls the api and replies with
 * either a one-element list or a wrapped error. Passing null as the api unregisters all three
 * handlers.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Find Engine
 *
 * Generated interface from Pigeon that represents a handler of messages from Flutter.
 */
interface GeckoFindApi {
  fun findAll(sessionId: String?, query: String)

  fun findNext(sessionId: String?, forward: Boolean)

  fun clearMatches(sessionId: String?)

  companion object {
    /** The codec used by GeckoFindApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Created on first access and shared by all three channels.
      GeckoPigeonCodec()
    }
    /** Sets up an instance of `GeckoFindApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoFindApi?, messageChannelSuffix: String = "") {
      // With the suffix "tab1", the findAll channel name ends in "findAll.tab1". An empty suffix
      // leaves the base name unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoFindApi.findAll$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Arguments arrive as a list in parameter order, with sessionId first. The casts run
          // before the try block, so only exceptions thrown by the api call become an error reply.
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionIdArg = args[0] as String?
            val queryArg = args[1] as String
            var wrapped: List<Any?>
            try {
              api.findAll(sessionIdArg, queryArg)
              // A single null element signals success for a method that returns nothing.
              wrapped = listOf<Any?>(null)
            } catch (exception: Throwable) {
              // Any Throwable is turned into an error list by GeckoPigeonUtils.wrapError, so a
              // failing api call still sends a reply.
              wrapped = GeckoPigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // Removes any earlier handler registered under this channel name.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoFindApi.findNext$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val sessionIdArg = args[0] as String?
            val forwardArg = args[1] as Boolean
            var wrapped: List<Any?>
            try {
              api.findNext(sessionIdArg, forwardArg)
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
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoFindApi.clearMatches$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // clearMatches takes only sessionId, so only index 0 is read.
            val sessionIdArg = args[0] as String?
            var wrapped: List<Any?>
            try {
              api.clearMatches(sessionIdArg)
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
