/*
 * Connects five named Flutter message channels to one GeckoAppLinksApiImpl, so messages sent under
 * those names are decoded with the shared GeckoPigeonCodec and passed to an AppLinksHandler
 * wrapping the implementation. Each channel gets its own AppLinksHandler, told apart by the
 * integer it is given, while all five share the implementation object and the codec.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoAppLinksApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class GeckoAppLinksApi {
    /**
     * The codec is built lazily, once, on its first access, and every channel registered below
     * reuses that one instance.
     */
    companion object {
        /** The codec used by GeckoAppLinksApi. */
        private val codec: MessageCodec<Any?> by lazy { GeckoPigeonCodec() }

        /**
         * Registers the five app-link channels on binaryMessenger. A channel name holds one
         * handler, so calling this again with the same suffix replaces the handlers registered
         * under those names; a null apisHandler clears them.
         */
        @Suppress("UNCHECKED_CAST", "FunctionName")
        fun setUp(
            binaryMessenger: BinaryMessenger,
            apisHandler: GeckoAppLinksApiImpl?,
            messageChannelSuffix: String = "",
        ) {
            // A non-empty suffix gets a leading dot, so suffix "tab1" turns the name ending in
            // setAppLinkPolicy into one ending in setAppLinkPolicy.tab1, while an empty suffix
            // leaves every name unchanged.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // This first channel builds its handler without an integer and the rest pass 1 to 4,
            // so each number is tied to its channel name, and reordering these blocks without
            // their numbers would pair a name with a different handler argument.
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoAppLinksApi.setAppLinkPolicy$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { AppLinksHandler(it) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoAppLinksApi.getPendingAppLinkPrompts$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { AppLinksHandler(it, 1) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoAppLinksApi.resolvePendingAppLink$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { AppLinksHandler(it, 2) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoAppLinksApi.resolveAppLink$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { AppLinksHandler(it, 3) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoAppLinksApi.launchAppLink$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { AppLinksHandler(it, 4) })
        }
    }
}
