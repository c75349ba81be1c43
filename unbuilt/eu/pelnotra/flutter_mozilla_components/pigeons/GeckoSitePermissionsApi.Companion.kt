package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoFindApiImpl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@Suppress("UNCHECKED_CAST", "ArrayInDataClass")
private object GeckoSitePermissionsApiCodec : StandardMessageCodec() {
  private val SitePermissionsCodec = SitePermissionsCodec()
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // 128 is the first type byte StandardMessageCodec leaves free for custom types. 128.toByte()
      // is -128, the same byte that write(128) emits below.
      128.toByte() -> {
        // A payload that is not a list decodes to null instead of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          SitePermissionsCodec.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)       {
    when (value) {
      is SitePermissions -> {
        // The tag and the list body written here must stay in step with readValueOfType.
        stream.write(128)
        // The fields go out as a list through this same codec, so a nested SitePermissions is
        // tagged as well.
        writeValue(stream, SitePermissionsCodec.toList(value))
      }
      else -> super.writeValue(stream, value)
    }
  }
}

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface GeckoSitePermissionsApi {
  suspend fun getSitePermissions(origin: String, private: Boolean): SitePermissions?
  suspend fun setSitePermissions(permissions: SitePermissions, private: Boolean)
  suspend fun deleteSitePermissions(origin: String, private: Boolean)

  companion object {
    /** The codec used by GeckoSitePermissionsApi. */
    val codec: MessageCodec<Any?> by lazy {
      GeckoSitePermissionsApiCodec
    }
    /** Sets up an instance of `GeckoSitePermissionsApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoFindApiImpl, messageChannelSuffix: String  = "") {
      // The suffix "abc" makes every channel name end in ".abc". An empty suffix leaves the names
      // bare, so several instances can share one messenger only with distinct suffixes.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.getSitePermissions$separatedMessageChannelSuffix", codec)
        // The handler branches on this id: 0 is get, 1 is set, and any other value is delete.
        channel.setMessageHandler(GeckoSitePermissionsMessageHandler(api, 0))
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.setSitePermissions$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler(GeckoSitePermissionsMessageHandler(api, 1))
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.deleteSitePermissions$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler(GeckoSitePermissionsMessageHandler(api, 2))
      }
    }
  }
}
