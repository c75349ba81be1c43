package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoPrefApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Host API for the engine's prefs; each channel is served by [GeckoPrefApiMessageHandler] of the kind its place gives. */
class GeckoPrefApi {
    companion object {
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }

        /** Kinds 0 to 6 of [GeckoPrefApiMessageHandler], in order. */
        private val methods = listOf(
            "getPrefs", "setPrefs", "resetPrefs", "startObservingPrefs", "stopObservingPrefs",
            "registerPrefForObservation", "unregisterPrefForObservation",
        )

        /** Registers a handler on every prefs channel (a null api clears them); a non-empty suffix is appended as ".suffix". */
        fun setUp(binaryMessenger: BinaryMessenger, api: GeckoPrefApiImpl?, messageChannelSuffix: String = "") {
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            methods.forEachIndexed { kind, method ->
                BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.GeckoPrefApi.$method$separatedMessageChannelSuffix", codec)
                    .setMessageHandler(api?.let { GeckoPrefApiMessageHandler(it, kind.toByte()) })
            }
        }
    }
}
