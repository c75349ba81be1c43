package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel

/** Serves one pointer input channel; [kind] picks the call as PointerInputHostApi.setUp pairs them: 0 reset, 1 hoverTargetChanged. */
@Suppress("UNCHECKED_CAST")
class PointerInputHostMessageHandler(private val api: PointerInputHostApi, private val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val args = message as List<Any?>? ?: emptyList()
    val wrapped: List<Any?> = try {
      when (kind) {
        0 -> api.reset()
        // The API's StandardMessageCodec carries the enum as its raw int.
        else -> api.hoverTargetChanged(HoverTargetTransitionKind.ofRaw((args[0] as Number).toInt())!!)
      }
      listOf(null)
    } catch (exception: Throwable) {
      GeckoPigeonUtils.wrapError(exception)
    }
    reply.reply(wrapped)
  }
}
