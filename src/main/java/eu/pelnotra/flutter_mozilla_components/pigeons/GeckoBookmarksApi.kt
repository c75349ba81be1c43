/*
 * Exposes a bookmarks implementation to Dart over eleven Flutter message channels, one per
 * operation name, all under the GeckoBookmarksApi prefix. setUp builds each BasicMessageChannel on
 * the given messenger with the shared GeckoPigeonCodec and attaches a BookmarksHandler that wraps
 * the same GeckoBookmarksApiImpl, so the channels differ only in their name and in the integer
 * given to their handler. Because channels are keyed by name, calling setUp with a different
 * suffix registers a separate set of channels next to any existing ones.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoBookmarksApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class GeckoBookmarksApi {
    /**
     * Unlike the codec in GeckoAppLinksApi, this one is not private, so code outside the companion
     * can read it; lazy still creates it only once, on first access.
     */
    companion object {
        /** The codec used by GeckoBookmarksApi. */
        val codec: MessageCodec<Any?> by lazy { GeckoPigeonCodec() }

        /**
         * Registers eleven bookmark channels, each with its own BookmarksHandler over the same
         * apisHandler. A null apisHandler clears the channels.
         */
        @Suppress("UNCHECKED_CAST", "FunctionName")
        fun setUp(
            binaryMessenger: BinaryMessenger,
            apisHandler: GeckoBookmarksApiImpl?,
            messageChannelSuffix: String = "",
        ) {
            // Suffix "b" yields names such as the one ending in getTree.b, while the default empty
            // suffix adds no dot, so a sender must use the same suffix for its messages to reach
            // these handlers.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // getTree is the only channel whose handler is built without an integer, and the ten
            // channels after it pass 1 through 10 in the order they are registered.
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.getTree$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.deleteNode$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 1) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.insertTree$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 2) })

            // Each block repeats the same pattern of channel name, codec and handler number, so
            // adding an operation takes a new block with its own name and its own number.
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.countBookmarksInTrees$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 3) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.getBookmark$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 4) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.getBookmarksWithUrl$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 5) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.getRecentBookmarks$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 6) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.searchBookmarks$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 7) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.addItem$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 8) })

            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.addFolder$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 9) })

            // updateNode is registered last, with 10, and its name must match the sender's name
            // exactly, suffix included, for its messages to be delivered here.
            BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoBookmarksApi.updateNode$separatedMessageChannelSuffix",
                codec
            ).setMessageHandler(apisHandler?.let { BookmarksHandler(it, 10) })
        }
    }
}
