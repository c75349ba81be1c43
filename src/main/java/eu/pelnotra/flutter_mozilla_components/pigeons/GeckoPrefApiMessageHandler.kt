/*
 * Routes Flutter channel messages for Gecko preference operations to GeckoPrefApiImpl, with the
 * operation fixed by the byte id given at construction rather than carried in the message. Most
 * branches cast the list arguments, call the API inside a coroutine on the main dispatcher, and
 * reply with a one-element list holding the result or null. Ids 3 and 4 run synchronously to
 * install or clear the runtime's preference observer delegate. Every failure inside a try is
 * turned into a three-element error list by errorReply.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log
import eu.pelnotra.flutter_mozilla_components.api.GeckoPrefApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.engine.gecko.preferences.GeckoPreferenceObserverDelegate

/** Handles GeckoPrefApi messages sent from Flutter; [classId] selects the API method. */
@Suppress("UNCHECKED_CAST", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER")
class GeckoPrefApiMessageHandler(
  private val api: GeckoPrefApiImpl,
  private val classId: Byte
) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(
    message: Any?,
    reply: BasicMessageChannel.Reply<Any?>
  ) {
    // Each handler instance serves one operation, and any id other than 0 to 5, including negative
    // ones, falls through to unregistering a preference.
    when (classId) {
      (0).toByte() -> {
        // The casts run before the try block, so a malformed message throws on the calling thread
        // instead of producing an error reply.
        val args = message as List<Any>
        val namesArg = args[0] as List<String?>
        // A new main-dispatcher scope is created for each message, and the reply is sent only when
        // the coroutine finishes.
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            // Success is wrapped as a single-element list, for example [result].
            wrapped = listOf<Any?>(api.getPrefs(namesArg))
          } catch (exception: Throwable) {
            wrapped = errorReply(exception)
          } 
          reply.reply(wrapped)
        }
      }
      (1).toByte() -> {
        val args = message as List<Any>
        val mapArg = args[0] as Map<String, Any?>
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            wrapped = listOf<Any?>(api.setPrefs(mapArg))
          } catch (exception: Throwable) {
            wrapped = errorReply(exception)
          } 
          reply.reply(wrapped)
        }
      }
      (2).toByte() -> {
        val args = message as List<Any>
        val namesArg = args[0] as List<String?>
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            api.resetPrefs(namesArg)
            // resetPrefs yields no value, so success is signalled by the list [null].
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = errorReply(exception)
          } 
          reply.reply(wrapped)
        }
      }
      (3).toByte() -> {
        // This branch takes no arguments, and if the engine is not a GeckoEngine the cast fails
        // and becomes an error reply.
        var wrapped: List<Any?>
        try {
          val engine = api.components.core.engine as GeckoEngine
          // The delegate wraps the API object itself, so preference changes are routed back
          // through it.
          engine.runtime.setPreferencesObserverDelegate(GeckoPreferenceObserverDelegate(api))
          wrapped = listOf<Any?>(null)
        } catch (exception: Throwable) {
          wrapped = errorReply(exception)
        } 
        reply.reply(wrapped)
      }
      (4).toByte() -> {
        var wrapped: List<Any?>
        // Passing null clears the delegate that id 3 installed.
        try {
          (api.components.core.engine as GeckoEngine).runtime.setPreferencesObserverDelegate(null)
          wrapped = listOf<Any?>(null)
        } catch (exception: Throwable) {
          wrapped = errorReply(exception)
        } 
        reply.reply(wrapped)
      }
      (5).toByte() -> {
        val args = message as List<Any>
        val prefNameArg = args[0] as String
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            api.registerPrefForObservation(prefNameArg)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = errorReply(exception)
          } 
          reply.reply(wrapped)
        }
      }
      else -> {
        val args = message as List<Any>
        val prefNameArg = args[0] as String
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            api.unregisterPrefForObservation(prefNameArg)
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = errorReply(exception)
          } 
          reply.reply(wrapped)
        }
      }
    }
  }

  /** Converts a failure into the [code, message, details] list sent back to Flutter. */
  private fun errorReply(exception: Throwable): List<Any?> {
    // A FlutterError keeps its own code, message and details.
    return if (exception is FlutterError) {
      listOf(exception.code, exception.message, exception.details)
    } else {
      // Other exceptions use the class name as the code, for example "IllegalStateException", with
      // the cause and full stack trace as the details.
      listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
      )
    }
  }
}
