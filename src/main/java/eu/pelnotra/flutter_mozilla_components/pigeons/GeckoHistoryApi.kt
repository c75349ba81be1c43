/*
 * Binds the Dart side's history calls to the native history code. setUp opens one
 * BasicMessageChannel per call name, all sharing a single codec. It attaches to each a
 * GeckoHistoryMessageHandler whose numeric variant picks the operation, and every handler holds
 * the same api object. Calling setUp again with the same messenger and suffix replaces the
 * handlers on those names, and passing a null api detaches them. A suffix lets several independent
 * instances keep separate channel sets on one messenger.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import eu.pelnotra.flutter_mozilla_components.api.GeckoHistoryApiImpl
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Handles application history.
 *
 * These methods will generally run asynchronously and return an error if they fail.
 */
abstract class GeckoHistoryApi() {
    /**
     * Holds the codec that every channel opened by setUp is given, so arguments and replies on all
     * of them are encoded and decoded the same way.
     */
    companion object {
        /**
         * Built lazily on first access and then reused, so each setUp call and every channel it
         * opens get the same GeckoPigeonCodec instance.
         */
        val codec: MessageCodec<Any?> by lazy {
            GeckoPigeonCodec()
        }

        /** Registers a channel for every history call on [binaryMessenger], each forwarding to [api]; a null [api] clears them. */
        fun setUp(binaryMessenger: BinaryMessenger, api: GeckoHistoryApiImpl?, messageChannelSuffix: String = "") {
            // A suffix such as "tab1" becomes ".tab1" and is appended to every channel name,
            // giving for example ...GeckoHistoryApi.getDetailedVisits.tab1. An empty suffix adds
            // nothing and leaves the plain names.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
            // Each channel name ends in the call name, and the number passed to the handler is the
            // variant it switches on. These numbers follow the handler's branches, not the order
            // of the registrations here, so adding a call needs a matching number in both places.
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getDetailedVisits$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 0) })
            // Variant 3 reads the same three arguments as variant 0 (start, end, entry types) but
            // calls getVisitsPaginated.
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getVisitsPaginated$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 3) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteVisit$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 5) })
            // Variant 6 removes the download through the download use cases rather than the
            // history storage.
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteDownload$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 6) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteDownloadsBetween$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 7) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteVisitsBetween$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 8) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getHistoryHighlights$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 9) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getTopFrecentSites$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 10) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getLatestHistoryMetadataForUrl$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 11) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getLatestHistoryMetadataForUrls$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 12) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getVisited$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 13) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getVisitedUrlsContaining$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 14) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.getSuggestions$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 15) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.queryHistoryMetadata$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 16) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.recordObservation$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 17) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.noteHistoryMetadataViewTime$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 18) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.noteHistoryMetadataDocumentType$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 19) })
            // Variant 20 has no branch of its own in the handler. It falls to the else branch,
            // which runs deleteVisitsFor, so any number outside 0 through 19 reaches that same
            // call.
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteVisitsFor$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 20) })
            // Variants 1, 2 and 4 are registered last although their numbers are lower;
            // registration order does not affect routing, only the number does.
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteVisitsSince$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 1) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteEverything$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 2) })
            BasicMessageChannel<Any?>(binaryMessenger,
                "dev.flutter.pigeon.flutter_mozilla_components.GeckoHistoryApi.deleteHistoryMetadataOlderThan$separatedMessageChannelSuffix", codec)
                .setMessageHandler(api?.let { GeckoHistoryMessageHandler(it, 4) })
        }
    }
}
