/*
 * Lets Dart code read, list, set and remove cookies on the Kotlin side over Flutter message
 * channels. An implementation of the interface is registered with setUp, which opens one
 * BasicMessageChannel per method. Each channel handler decodes a positional argument list with the
 * shared codec, calls the matching method and replies once the method's callback fires. A failed
 * Result is sent back through GeckoPigeonUtils.wrapError and a successful one through wrapResult.
 * Calling setUp with a null implementation clears all four handlers.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST")
interface GeckoCookieApi {
  /**
   * Results come back through the callback rather than a return value, so an implementation may
   * finish asynchronously; a success holding null is passed to the caller as a null result.
   */
  fun getCookie(storeId: String?, url: String, partitionKey: CookiePartitionKey?, name: String?, domain: String, callback: (Result<Cookie?>) -> Unit)
  fun getAllCookies(storeId: String?, url: String?, name: String?, partitionKey: CookiePartitionKey?, source: String?, type: String, callback: (Result<List<Cookie>?>) -> Unit)
  /**
   * The handler reads these twelve values from args[0] through args[11] by position, and only url
   * is non-null, so reordering the parameters here without changing the sender breaks decoding.
   */
  fun setCookie(storeId: String?, expiry: Long?, domain: String?, secure: Boolean?, path: String?, partitionKey: CookiePartitionKey?, name: String?, sameSite: CookieSameSiteStatus?, httpOnly: Boolean?, value: String?, url: String, second: String?, callback: (Result<Unit>) -> Unit)
  fun removeCookie(storeId: String?, url: String, partitionKey: CookiePartitionKey?, name: String?, domain: String, callback: (Result<Unit>) -> Unit)

  companion object {
    /** The codec used by GeckoCookieApi. */
    val codec: MessageCodec<Any?> by lazy {
      // Built on first access and then shared by every channel that setUp registers, so all four
      // methods encode and decode through one GeckoPigeonCodec instance.
      GeckoPigeonCodec()
    }
    /** Sets up an instance of `GeckoCookieApi` to handle messages through the `binaryMessenger`. */
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoCookieApi?, messageChannelSuffix: String = "") {
      // An empty suffix leaves channel names unchanged; a suffix of "tab1" turns the getCookie
      // channel name into one ending in "getCookie.tab1", so several implementations can be
      // registered on one messenger under distinct names.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoCookieApi.getCookie$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // A missing index or a value of the wrong type throws here, before the implementation
            // is called.
            val storeIdArg = args[0] as String?
            val urlArg = args[1] as String
            val partitionKeyArg = args[2] as CookiePartitionKey?
            val nameArg = args[3] as String?
            val domainArg = args[4] as String
            // The handler returns without replying; the reply object is used only inside this
            // callback, so the implementation must invoke the callback once for the caller to get
            // an answer.
            api.getCookie(storeIdArg, urlArg, partitionKeyArg, nameArg, domainArg) { result: Result<Cookie?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(GeckoPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          // With no implementation the handler is removed, so later messages on this channel find
          // no handler.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoCookieApi.getAllCookies$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val storeIdArg = args[0] as String?
            val urlArg = args[1] as String?
            val nameArg = args[2] as String?
            val partitionKeyArg = args[3] as CookiePartitionKey?
            val sourceArg = args[4] as String?
            val typeArg = args[5] as String
            // Unlike getCookie, url and name may be null here; type is the only non-null argument
            // and comes from index 5.
            api.getAllCookies(storeIdArg, urlArg, nameArg, partitionKeyArg, sourceArg, typeArg) { result: Result<List<Cookie>?> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(GeckoPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoCookieApi.setCookie$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val storeIdArg = args[0] as String?
            val expiryArg = args[1] as Long?
            val domainArg = args[2] as String?
            val secureArg = args[3] as Boolean?
            val pathArg = args[4] as String?
            val partitionKeyArg = args[5] as CookiePartitionKey?
            val nameArg = args[6] as String?
            val sameSiteArg = args[7] as CookieSameSiteStatus?
            val httpOnlyArg = args[8] as Boolean?
            val valueArg = args[9] as String?
            val urlArg = args[10] as String
            // second is read last, after url, because the list follows the interface's parameter
            // order.
            val secondArg = args[11] as String?
            api.setCookie(storeIdArg, expiryArg, domainArg, secureArg, pathArg, partitionKeyArg, nameArg, sameSiteArg, httpOnlyArg, valueArg, urlArg, secondArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                // setCookie returns Unit, so success is reported as a wrapped null.
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoCookieApi.removeCookie$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            val storeIdArg = args[0] as String?
            val urlArg = args[1] as String
            val partitionKeyArg = args[2] as CookiePartitionKey?
            val nameArg = args[3] as String?
            val domainArg = args[4] as String
            // Arguments use the same five positions as getCookie, with url and domain required.
            api.removeCookie(storeIdArg, urlArg, partitionKeyArg, nameArg, domainArg) { result: Result<Unit> ->
              val error = result.exceptionOrNull()
              if (error != null) {
                reply.reply(GeckoPigeonUtils.wrapError(error))
              } else {
                reply.reply(GeckoPigeonUtils.wrapResult(null))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
