package eu.pelnotra.flutter_mozilla_components.startup

import eu.pelnotra.flutter_mozilla_components.api.GeckoFetchApiImpl
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPigeonUtils
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves a fetch channel; [kind] picks the call: 3 is GeckoFetchApi.fetch, the one channel that
 * names this handler. The request is fetched off the main thread; the reply is [response] or the
 * three-element error.
 */
class LaunchTrustHandler(private val impl: GeckoFetchApiImpl, private val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (kind) {
      3 -> {
        val request = (message as List<Any?>)[0] as GeckoFetchRequest
        CoroutineScope(Dispatchers.Main).launch {
          val wrapped: List<Any?> = try {
            listOf(impl.fetch(request))
          } catch (exception: Throwable) {
            GeckoPigeonUtils.wrapError(exception)
          }
          reply.reply(wrapped)
        }
      }
      else -> reply.reply(listOf("IllegalArgumentException", "No fetch call of kind $kind", null))
    }
  }
}
