package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.RecentlyClosedTabsApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Host API for the recently closed tabs; each channel is served by [RecentlyClosedTabsMessageHandler] of the kind its place gives. */
class RecentlyClosedTabsApi {
    companion object {
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }

        /** Kinds 0 to 4 of [RecentlyClosedTabsMessageHandler], in order. */
        private val methods = listOf(
            "getRecentlyClosedTabs", "restoreRecentlyClosedTab", "observeRecentlyClosedTabs", "clearRecentlyClosedTabs", "keepOutTabIds",
        )

        /** Registers a handler on every recently closed tabs channel (a null api clears them); a non-empty suffix is appended as ".suffix". */
        fun setUp(binaryMessenger: BinaryMessenger, api: RecentlyClosedTabsApiImpl?, messageChannelSuffix: String = "") {
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            methods.forEachIndexed { kind, method ->
                BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_mozilla_components.RecentlyClosedTabsApi.$method$separatedMessageChannelSuffix", codec)
                    .setMessageHandler(api?.let { RecentlyClosedTabsMessageHandler(it, kind.toByte()) })
            }
        }
    }
}
