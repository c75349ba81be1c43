/*
 * Declares the Kotlin side of the site-permissions Pigeon API and binds each of its three suspend
 * methods to its own Flutter message channel. setUp builds one BasicMessageChannel per method, all
 * sharing the lazily created GeckoPigeonCodec. Each channel gets a
 * GeckoSitePermissionsMessageHandler whose id (0, 1 or 2) picks the method it calls, and passing a
 * null api clears all three handlers instead.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
interface GeckoSitePermissionsApi {
  /**
   * A null result is a valid answer and reaches Flutter as a one-element list holding null.
   */
  suspend fun getSitePermissions(origin: String, private: Boolean): SitePermissions?
  suspend fun setSitePermissions(permissions: SitePermissions, private: Boolean)
  suspend fun deleteSitePermissions(origin: String, private: Boolean)

  companion object {
    /** The codec used by GeckoSitePermissionsApi. */
    val codec: MessageCodec<Any?> by lazy {
      GeckoPigeonCodec()
    }
    /** Sets up an instance of `GeckoSitePermissionsApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: GeckoSitePermissionsApi?, messageChannelSuffix: String  = "") {
      // A suffix such as "tab1" yields channel names ending in "getSitePermissions.tab1", while an
      // empty suffix leaves the base names unchanged.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.getSitePermissions$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler(api?.let { GeckoSitePermissionsMessageHandler(it, 0) })
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.setSitePermissions$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler(api?.let { GeckoSitePermissionsMessageHandler(it, 1) })
      }
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoSitePermissionsApi.deleteSitePermissions$separatedMessageChannelSuffix", codec)
        channel.setMessageHandler(api?.let { GeckoSitePermissionsMessageHandler(it, 2) })
      }
    }
  }
}
