/*
 * Runs each container proxy call in a coroutine on the main dispatcher, so a suspending call can
 * finish before the reply is sent. The reply is a one-element list or the three-element error.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoContainerProxyApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves one container proxy channel; [kind] picks the call as GeckoContainerProxyApi.setUp pairs them:
 * 0 applySnapshot, 1 healthcheck, 28 routingStatus, 29 takeRoutingDemand, 2 nextRoutingDemand (which waits for one).
 */
@Suppress("UNCHECKED_CAST")
class ContainerProxyHandler(private val impl: GeckoContainerProxyApiImpl, private val kind: Int = 0) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<Any?>? ?: emptyList()
    // A new scope is made per message. The reply waits until the call returns, which for kinds
    // other than 0, 1, 28 and 29 means until nextRoutingDemand yields.
    CoroutineScope(Dispatchers.Main).launch {
      val wrapped: List<Any?> = try {
        listOf(
          when (kind) {
            // let { null } makes the reply [null], whatever applySnapshot returns.
            0 -> impl.applySnapshot(args[0] as GeckoProxyRoutingSnapshot).let { null }
            1 -> impl.healthcheck()
            28 -> impl.routingStatus()
            29 -> impl.takeRoutingDemand()
            else -> impl.nextRoutingDemand()
          },
        )
      } catch (exception: Throwable) {
        GeckoPigeonUtils.wrapError(exception)
      }
      reply.reply(wrapped)
    }
  }
}
