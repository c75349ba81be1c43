package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoEngineSettingsApiImpl

import io.flutter.embedding.engine.`FlutterJNI$$ExternalSyntheticLambda0`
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
     * The codec is created on first use and the same object is shared by every channel this API
     * registers.
     */
    companion object {
        val codec: MessageCodec<Any?> by lazy {
            FlutterMozillaComponentsPigeonCodec
        }

        /** Registers a handler on every engine-settings channel; a non-empty suffix is appended as ".suffix". */
        fun setUp(binaryMessenger: BinaryMessenger, impl: GeckoEngineSettingsApiImpl, messageChannelSuffix: String = "") {
            // An empty suffix adds nothing, so names end at the method; a suffix "work" turns
            // "...setAppLocale" into "...setAppLocale.work".
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // Each kind must match the method named in its channel. Kinds follow the handler's
            // table, not the order of registration: updateRuntimeSettings is registered second but
            // is kind 6.
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setDefaultSettings$separatedMessageChannelSuffix", codec)
                // Calling setUp again on the same messenger replaces the handler registered under
                // each channel name rather than adding a second one.
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 0))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.updateRuntimeSettings$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 6))
            }
            run {
                // These channels do not appear in the kind table above. The number passed here is
                // not a kind of GeckoEngineSettingsApiMessageHandler, so it must not be taken from
                // that table.
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setScreenshotProtectionEnabled$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(`FlutterJNI$$ExternalSyntheticLambda0`(impl, 3))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setAllowPrivateTabScreenshots$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(`FlutterJNI$$ExternalSyntheticLambda0`(impl, 4))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setPullToRefreshSettings$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 7))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setAppLocale$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 8))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setUseExternalDownloadManager$separatedMessageChannelSuffix", codec)
                // The download-manager channels are split between two handlers:
                // set/getUseExternalDownloadManager go here, get/clearPreferredDownloadManager use
                // kinds 1 and 2.
                channel.setMessageHandler(`FlutterJNI$$ExternalSyntheticLambda0`(impl, 1))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.getUseExternalDownloadManager$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(`FlutterJNI$$ExternalSyntheticLambda0`(impl, 2))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.getPreferredDownloadManager$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 1))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.clearPreferredDownloadManager$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 2))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setGlobalDesktopMode$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 3))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setReaderViewPureBlack$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 4))
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoEngineSettingsApi.setHistoryExclusions$separatedMessageChannelSuffix", codec)
                channel.setMessageHandler(GeckoEngineSettingsApiMessageHandler(impl, kind = 5))
            }
        }
    }
}
