/*
 * Forwards a platform channel message to one operation chosen by classId, and runs that operation
 * in a new coroutine on the main dispatcher. Branches that call the API or a helper block directly
 * send one reply each. On success the reply is a one-element list holding the result or null. On
 * failure it is the three-element list built by wrapError. Branches that hand the reply to a
 * helper block send nothing themselves.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log

import eu.pelnotra.flutter_mozilla_components.api.GeckoFindApiImpl

import io.flutter.plugin.common.BasicMessageChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// classId selects which API call this handler forwards the message to.
class DeleteBrowsingDataMessageHandler(val impl: GeckoFindApiImpl, val classId: Byte): BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    // Builds the error reply. A FlutterError keeps its code, message and details. Any other
    // throwable becomes its simple class name, its toString text, and a string joining its cause
    // with its stack trace.
    fun wrapError(exception: Throwable): List<Any?> {
      return if (exception is FlutterError) {
        listOf(
          exception.code,
          exception.message,
          exception.details
        )
      } else {
        listOf(
          exception.javaClass.simpleName,
          exception.toString(),
          "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
        )
      }
    }
    // classId is compared as an Int, so the byte literals widen to 0 through 8, and any other
    // value falls to the else branch.
    when (classId.toInt()) {
      0.toByte().toInt() -> {
        CoroutineScope(Dispatchers.Main).launch { 
          var wrapped: List<Any?>
          try {
            impl.deleteTabs()
            wrapped  = listOf<Any?>(null)
          }catch (exception: Throwable){
            wrapped  = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      1.toByte().toInt() -> {
        // These casts run before the coroutine starts. A message that is not a list of a String
        // and a list therefore throws out of onMessage instead of producing an error reply.
        val args = message as List<Any?>
        val stringArg = args[0] as String
        val listArg = args[1] as List<Any?>
        // The reply object goes into the block, so this branch never replies itself.
        CoroutineScope(Dispatchers.Main).launch(block = runGlance(impl, stringArg, listArg, reply, 17.toByte()))
      }
      2.toByte().toInt() -> {
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            val core = impl.components.core
            // The block from getSessionTabIds runs on the IO dispatcher, and its return value
            // becomes the single element of the success reply.
            val returned = withContext(Dispatchers.IO, getSessionTabIds(core, 0.toByte()))
            wrapped = listOf<Any?>(returned)
          }catch (exception: Throwable){
            wrapped  = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      3.toByte().toInt() -> {
        // Expects the first element of the message list to be a list itself. As above, a failed
        // cast throws before launch, and the reply is left to the collectFlow block.
        CoroutineScope(Dispatchers.Main).launch(block = collectFlow(impl, (message as List<*>)[0] as List<*>, reply, 9.toByte()))
      }
      4.toByte().toInt() -> {
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            val core = impl.components.core
            // This switches to Main while already on Main, so the reply is sent only after the
            // block returns or throws.
            withContext(Dispatchers.Main, offer(core, impl, 5.toByte()))
            wrapped = listOf<Any?>(null)
          }catch (exception: Throwable){
            wrapped  = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      5.toByte().toInt() -> {
        CoroutineScope(Dispatchers.Main).launch { 
          var wrapped: List<Any?>
          try {
            withContext(Dispatchers.Main, triggerAllAddonUpdates(impl, 2.toByte()))
            wrapped  = listOf<Any?>(null)
          }catch (exception: Throwable){
            wrapped  = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      6.toByte().toInt() -> {
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            withContext(Dispatchers.Main, deleteDownloadsBlock(impl, 1.toByte()))
            wrapped = listOf<Any?>(null)
          }catch (exception: Throwable){
            wrapped  = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      7.toByte().toInt() -> {
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            impl.deleteSitePermissions()
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      8.toByte().toInt() -> {
        CoroutineScope(Dispatchers.Main).launch {
          var wrapped: List<Any?>
          try {
            impl.deleteDownloads()
            wrapped = listOf<Any?>(null)
          } catch (exception: Throwable) {
            wrapped = wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      else -> {
        // Any unmatched classId treats the first message element as a String and passes the reply
        // on to the collectFlow block.
        CoroutineScope(Dispatchers.Main).launch(block = collectFlow(impl, (message as List<*>)[0] as String, reply, 10.toByte()))
      }
    }
    
  }
}
