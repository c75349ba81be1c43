/*
 * Exposes engine-settings calls from Flutter by binding one BasicMessageChannel per operation to
 * an impl object. Most channels are served by GeckoEngineSettingsApiMessageHandler, whose kind
 * number picks the impl method. Four channels use the local handler helper, which calls the impl
 * directly. Every channel shares the lazily built codec, and each channel name is a fixed prefix,
 * then the operation, then an optional suffix, so the sender must use exactly the same names.
 * Calling setUp with a null impl unregisters each channel it sets up, and calling it again with
 * another impl replaces the handlers.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoEngineSettingsApiImpl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Host API for engine settings.
 *
 * Handler kinds of [GeckoEngineSettingsApiMessageHandler]:
 *   0: setDefaultSettings
 *   1: getPreferredDownloadManager
 *   2: clearPreferredDownloadManager
 *   3: setGlobalDesktopMode
 *   4: setReaderViewPureBlack
 *   5: setHistoryExclusions
 *   6: updateRuntimeSettings
 *   7: setPullToRefreshSettings
 *   8: setAppLocale
 */
class GeckoEngineSettingsApi {
    /**
     * Channel setup lives in the companion, so setUp is called on the class without an instance,
     * and the class itself holds no state.
     */
    companion object {
        /**
         * The codec is built on first use and then reused by every channel set up here.
         */
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }

        /** A handler that calls the impl with the message's arguments and replies with the result or the error. */
        private fun handler(call: (List<Any?>) -> Any?) = BasicMessageChannel.MessageHandler<Any?> { message, reply ->
            reply.reply(try { listOf(call(message as? List<Any?> ?: emptyList()).takeUnless { it == Unit }) } catch (exception: Throwable) { GeckoPigeonUtils.wrapError(exception) })
        }

        /** Registers a handler on every engine-settings channel (a null impl clears them); a non-empty suffix is appended as ".suffix". */
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoEngineSettingsApiImpl?, messageChannelSuffix: String = "") {
            // With suffix "p1" the setAppLocale channel becomes
            // "...GeckoEngineSettingsApi.setAppLocale.p1"; with the default empty suffix nothing
            // is added, not even a dot.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // Each run block keeps its channel val local, so every registration can reuse the name
            // channel.
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setDefaultSettings$separatedMessageChannelSuffix", codec)
                // The kind passed here must match its branch in
                // GeckoEngineSettingsApiMessageHandler.onMessage; a kind with no branch of its
                // own, such as 9, falls into the setAppLocale branch.
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 0) })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.updateRuntimeSettings$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 6) })
            }
            run {
                // These channels do not appear in the kind table above; each is served by a handler
                // of its own that calls the impl member named for the channel.
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setScreenshotProtectionEnabled$separatedMessageChannelSuffix", codec)
                // The Boolean cast runs inside the helper's try, so a null or non-Boolean argument
                // is replied as an error.
                channel.setMessageHandler(impl?.let { handler { args -> it.setScreenshotProtectionEnabled(args[0] as Boolean) } })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setAllowPrivateTabScreenshots$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(impl?.let { handler { args -> it.setAllowPrivateTabScreenshots(args[0] as Boolean) } })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setPullToRefreshSettings$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 7) })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setAppLocale$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 8) })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setUseExternalDownloadManager$separatedMessageChannelSuffix", codec)
                // The download-manager channels are split between two handlers:
                // set/getUseExternalDownloadManager are served here, get/clearPreferredDownloadManager
                // use kinds 1 and 2.
                channel.setMessageHandler(impl?.let { handler { args -> it.setUseExternalDownloadManager(args[0] as Boolean) } })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.getUseExternalDownloadManager$separatedMessageChannelSuffix", codec)
                // The message is never read, so this getter works with any argument list,
                // including an empty one.
                channel.setMessageHandler(impl?.let { handler { args -> it.getUseExternalDownloadManager() } })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.getPreferredDownloadManager$separatedMessageChannelSuffix", codec)
                // Kinds 1 and 2 ignore the message entirely; the reply depends only on the impl or
                // on stored preferences.
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 1) })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.clearPreferredDownloadManager$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 2) })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setGlobalDesktopMode$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 3) })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setReaderViewPureBlack$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 4) })
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setHistoryExclusions$separatedMessageChannelSuffix", codec)
                // Kind 5 expects three lists, in the order hosts, prefixes, suffixes.
                channel.setMessageHandler(impl?.let { GeckoEngineSettingsApiMessageHandler(it, kind = 5) })
            }
        }
    }
}
