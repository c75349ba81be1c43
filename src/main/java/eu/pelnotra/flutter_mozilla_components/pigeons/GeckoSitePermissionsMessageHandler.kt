/*
 * Decodes one Flutter message, calls the matching suspend method of the wrapped
 * GeckoSitePermissionsApi and answers with a Pigeon-style list. Argument casts run synchronously
 * in onMessage, so a malformed message throws there. The API call then runs in a new coroutine on
 * the main dispatcher, and the reply is sent only when it completes. Success replies hold one
 * element and failure replies hold three.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log

import io.flutter.plugin.common.BasicMessageChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles messages from Flutter on the GeckoSitePermissionsApi channels.
 * [handlerId] selects the channel: 0 = getSitePermissions, 1 = setSitePermissions, otherwise deleteSitePermissions.
 */
class GeckoSitePermissionsMessageHandler(private val api: GeckoSitePermissionsApi, private val handlerId: Byte) : BasicMessageChannel.MessageHandler<Any?>  {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (handlerId) {
      // Id 0 is the only branch whose reply carries a value: the possibly null SitePermissions
      // returned by the API.
      0.toByte() -> {
        val ktArgs = message as List<Any?>
        val originArg = ktArgs[0] as String
        val privateArg = ktArgs[1] as Boolean
        CoroutineScope(Dispatchers.Main).launch {
          // Any throwable is caught. A FlutterError keeps its own code, message and details.
          // Another exception, such as IllegalStateException, yields the code
          // "IllegalStateException", its toString as the message, and its cause and stack trace as
          // the details.
          val wrapped: List<Any?> = runCatching { 
            listOf<Any?>(api.getSitePermissions(originArg, privateArg))
         }.fold(
          onSuccess = { it },
          onFailure = {
            when (it) {
              is FlutterError -> listOf(it.code, it.message, it.details)
              else -> listOf(it.javaClass.simpleName, it.toString(), "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}")
            }
         })
          reply.reply(wrapped)
        }
      }
    
      1.toByte() -> {
        val ktArgs = message as List<Any?>
        val permissionsArg = ktArgs[0] as SitePermissions
        val privateArg = ktArgs[1] as Boolean
        CoroutineScope(Dispatchers.Main).launch {
          val wrapped: List<Any?> = runCatching { 
            api.setSitePermissions(permissionsArg, privateArg)
            // With no result to return, a list holding only null marks success and stays one
            // element long, apart from the three-element error form.
            listOf<Any?>(null)
         }.fold(
          onSuccess = { it },
          onFailure = {
            when (it) {
              is FlutterError -> listOf(it.code, it.message, it.details)
              else -> listOf(it.javaClass.simpleName, it.toString(), "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}")
            }
         })
          reply.reply(wrapped)
        }
      }
    
      else -> {
        // Every id other than 0 and 1 lands here and deletes the permissions for the given origin.
        val ktArgs = message as List<Any?>
        val originArg = ktArgs[0] as String
        val privateArg = ktArgs[1] as Boolean
        CoroutineScope(Dispatchers.Main).launch {
          val wrapped: List<Any?> = runCatching { 
            api.deleteSitePermissions(originArg, privateArg)
            listOf<Any?>(null)
         }.fold(
          onSuccess = { it },
          onFailure = {
            when (it) {
              is FlutterError -> listOf(it.code, it.message, it.details)
              else -> listOf(it.javaClass.simpleName, it.toString(), "Cause: ${it.cause}, Stacktrace: ${Log.getStackTraceString(it)}")
            }
         })
          reply.reply(wrapped)
        }
      }
    
    }
  }

}
