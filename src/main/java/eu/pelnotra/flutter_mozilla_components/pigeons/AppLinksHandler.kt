/*
 * Turns each app-links channel message into one call on the implementation. It replies
 * synchronously, inside onMessage, with a one-element list holding the result.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoAppLinksApiImpl
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Serves one app-links channel; [kind] picks the call as GeckoAppLinksApi.setUp pairs them:
 * 0 setAppLinkPolicy, 1 getPendingAppLinkPrompts, 2 resolvePendingAppLink, 3 resolveAppLink, 4 launchAppLink.
 */
@Suppress("UNCHECKED_CAST")
class AppLinksHandler(private val impl: GeckoAppLinksApiImpl, private val kind: Int = 0) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    // A null message becomes an empty list. A kind that reads arguments then throws on args[0],
    // and the catch below replies with the error instead.
    val args = message as List<Any?>? ?: emptyList()
    val wrapped: List<Any?> = try {
      listOf(
        when (kind) {
          // let { null } makes the reply [null], whatever setAppLinkPolicy returns.
          0 -> impl.setAppLinkPolicy(args[0] as AppLinksMode).let { null }
          1 -> impl.getPendingAppLinkPrompts()
          2 -> impl.resolvePendingAppLink(args[0] as Long, args[1] as AppLinkDecision)
          3 -> impl.resolveAppLink(args[0] as String, args[1] as String, args[2] as Boolean)
          else -> impl.launchAppLink(args[0] as String)
        },
      )
    } catch (exception: Throwable) {
      // Any cast or call failure is answered, not thrown, so Dart always gets a reply.
      GeckoPigeonUtils.wrapError(exception)
    }
    reply.reply(wrapped)
  }
}
