package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel

/** Serves one sandbox capture channel; [kind] picks the call as SandboxCaptureApi.setUp pairs them: 20 resetAll, 21 mark, 22 unmark. */
@Suppress("UNCHECKED_CAST")
class SandboxCaptureMessageHandler(private val api: SandboxCaptureApi, private val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<Any?>? ?: emptyList()
    val wrapped: List<Any?> = try {
      when (kind) {
        20 -> api.resetAll()
        21 -> api.mark(args[0] as String)
        // A small Dart int may arrive as an Integer.
        else -> api.unmark(args[0] as String, args[1] as String, (args[2] as Number).toLong())
      }
      listOf(null)
    } catch (exception: Throwable) {
      GeckoPigeonUtils.wrapError(exception)
    }
    reply.reply(wrapped)
  }
}
