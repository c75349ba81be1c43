/*
 * Bridges history queries from Dart to the history storage and maps storage types to and from the
 * Dart-facing types by field and by enum name. Most queries come in pairs. A suspend wrapper hands
 * its raw continuation to an overload that returns either the result or the suspension marker, and
 * the wrapper then casts the value it receives, which is why unchecked casts are suppressed. Each
 * overload, when called again with its own continuation class and a negative label, returns the
 * stored result through resumed instead of querying again. The writes and deletes call storage
 * directly.
 */
@file:Suppress("UNCHECKED_CAST")

package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.DocumentType
import eu.pelnotra.flutter_mozilla_components.pigeons.FrecencyThresholdOption
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlight
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryHighlightWeights
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadata
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadataKey
import eu.pelnotra.flutter_mozilla_components.pigeons.HistorySuggestion
import eu.pelnotra.flutter_mozilla_components.pigeons.PageObservation
import eu.pelnotra.flutter_mozilla_components.pigeons.TopFrecentSiteInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.VisitInfo
import eu.pelnotra.flutter_mozilla_components.pigeons.VisitType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import mozilla.components.concept.storage.DocumentType as StorageDocumentType
import mozilla.components.concept.storage.FrecencyThresholdOption as StorageFrecencyThresholdOption
import mozilla.components.concept.storage.HistoryHighlightWeights as StorageHistoryHighlightWeights
import mozilla.components.concept.storage.HistoryMetadata as StorageHistoryMetadata
import mozilla.components.concept.storage.HistoryMetadataKey as StorageHistoryMetadataKey
import mozilla.components.concept.storage.HistoryMetadataObservation
import mozilla.components.concept.storage.PageObservation as StoragePageObservation
import mozilla.components.concept.storage.VisitInfo as StorageVisitInfo
import mozilla.components.concept.storage.VisitType as StorageVisitType

/**
 * The history calls from Dart, run on the history storage. The queries that the `*Continuation`
 * classes resume are written in continuation-passing form (see Continuations.kt).
 */
class GeckoHistoryApiImpl(val components: Components) {
    /**
     * Read through on each use, so every call goes to whichever history storage core holds at that
     * moment.
     */
    private val storage get() = components.core.historyStorage

    /**
     * The Any? that comes back, whether returned directly or delivered on resumption, is cast to
     * the list type.
     */
    suspend fun getDetailedVisits(startTimestamp: Long, endTimestamp: Long, historyEntryTypes: List<String?>): List<VisitInfo> =
        suspendCoroutineUninterceptedOrReturn<Any?> { getDetailedVisits(startTimestamp, endTimestamp, historyEntryTypes, it) } as List<VisitInfo>

    /**
     * On the JVM a suspend function takes a trailing Continuation, so without this name the two
     * overloads would have the same signature.
     */
    @JvmName("getDetailedVisitsOrSuspend")
    fun getDetailedVisits(startTimestamp: Long, endTimestamp: Long, historyEntryTypes: List<String?>?, completion: Continuation<Any?>): Any? {
        // A GetDetailedVisitsContinuation with a negative label means the query has already
        // finished; its stored result is returned through resumed.
        if (completion is GetDetailedVisitsContinuation && completion.label < 0) return resumed(completion.result)
        // historyEntryTypes is nullable in this overload, but the wrapper always passes a non-null
        // list.
        return step(GetDetailedVisitsContinuation(this, completion)) { visitsBetween(startTimestamp, endTimestamp, historyEntryTypes!!) }
    }

    /** Channel 3 hands over start and end timestamps, so this pages through history by time: the visits between them. */
    suspend fun getVisitsPaginated(startTimestamp: Long, endTimestamp: Long, historyEntryTypes: List<String?>): List<VisitInfo> =
        suspendCoroutineUninterceptedOrReturn<Any?> { getVisitsPaginated(startTimestamp, endTimestamp, historyEntryTypes, it) } as List<VisitInfo>

    @JvmName("getVisitsPaginatedOrSuspend")
    fun getVisitsPaginated(startTimestamp: Long, endTimestamp: Long, historyEntryTypes: List<String?>?, completion: Continuation<Any?>): Any? {
        if (completion is GetVisitsPaginatedContinuation && completion.label < 0) return resumed(completion.result)
        return step(GetVisitsPaginatedContinuation(this, completion)) { visitsBetween(startTimestamp, endTimestamp, historyEntryTypes!!) }
    }

    /** [historyEntryTypes] names the visit types left out (VisitType names, any case); an unknown name is an error. */
    private suspend fun visitsBetween(start: Long, end: Long, historyEntryTypes: List<String?>): List<VisitInfo> {
        // Names are upper-cased before the lookup, so "link" becomes LINK. A null element throws
        // NullPointerException. An empty list excludes no visit type.
        val excluded = historyEntryTypes.map { StorageVisitType.valueOf(it!!.uppercase()) }
        return storage.getDetailedVisits(start, end, excluded).map { it.toPigeon() }
    }

    suspend fun getHistoryHighlights(weights: HistoryHighlightWeights, limit: Long): List<HistoryHighlight> =
        suspendCoroutineUninterceptedOrReturn<Any?> { getHistoryHighlights(weights, limit, it) } as List<HistoryHighlight>

    @JvmName("getHistoryHighlightsOrSuspend")
    fun getHistoryHighlights(weights: HistoryHighlightWeights?, limit: Long, completion: Continuation<Any?>): Any? {
        if (completion is GetHistoryHighlightsContinuation && completion.label < 0) return resumed(completion.result)
        return step(GetHistoryHighlightsContinuation(this, completion)) {
            // limit.toInt() keeps only the low 32 bits of the Long, so 4294967301 becomes 5.
            storage.getHistoryHighlights(StorageHistoryHighlightWeights(weights!!.viewTime, weights.frequency), limit.toInt())
                .map { HistoryHighlight(it.score, it.placeId.toLong(), it.url, it.title, it.previewImageUrl) }
        }
    }

    suspend fun getTopFrecentSites(limit: Long, threshold: FrecencyThresholdOption): List<TopFrecentSiteInfo> =
        suspendCoroutineUninterceptedOrReturn<Any?> { getTopFrecentSites(limit, threshold, it) } as List<TopFrecentSiteInfo>

    @JvmName("getTopFrecentSitesOrSuspend")
    fun getTopFrecentSites(limit: Long, threshold: FrecencyThresholdOption?, completion: Continuation<Any?>): Any? {
        if (completion is GetTopFrecentSitesContinuation && completion.label < 0) return resumed(completion.result)
        return step(GetTopFrecentSitesContinuation(this, completion)) {
            // The threshold is mapped to the storage option by constant name.
            storage.getTopFrecentSites(limit.toInt(), StorageFrecencyThresholdOption.valueOf(threshold!!.name))
                .map { TopFrecentSiteInfo(it.url, it.title) }
        }
    }

    suspend fun getLatestHistoryMetadataForUrl(url: String): HistoryMetadata? =
        suspendCoroutineUninterceptedOrReturn<Any?> { getLatestHistoryMetadataForUrl(url, it) } as HistoryMetadata?

    @JvmName("getLatestHistoryMetadataForUrlOrSuspend")
    fun getLatestHistoryMetadataForUrl(url: String?, completion: Continuation<Any?>): Any? {
        if (completion is GetLatestHistoryMetadataForUrlContinuation && completion.label < 0) return resumed(completion.result)
        // Null when the url has no metadata.
        return step(GetLatestHistoryMetadataForUrlContinuation(this, completion)) { storage.getLatestHistoryMetadataForUrl(url!!)?.toPigeon() }
    }

    /** The latest metadata of each url, in the order given; null where a url has none. */
    suspend fun getLatestHistoryMetadataForUrls(urls: List<String?>): List<HistoryMetadata?> =
        suspendCoroutineUninterceptedOrReturn<Any?> { getLatestHistoryMetadataForUrls(urls, it) } as List<HistoryMetadata?>

    @JvmName("getLatestHistoryMetadataForUrlsOrSuspend")
    fun getLatestHistoryMetadataForUrls(urls: List<String?>?, completion: Continuation<Any?>): Any? {
        if (completion is GetLatestHistoryMetadataForUrlsContinuation && completion.label < 0) return resumed(completion.result)
        return step(GetLatestHistoryMetadataForUrlsContinuation(this, completion)) {
            // Looks the urls up one at a time, in order; a null url gives null without a lookup.
            // Example: [a, null, b] gives [metadata of a or null, null, metadata of b].
            urls!!.map { url -> url?.let { storage.getLatestHistoryMetadataForUrl(it) }?.toPigeon() }
        }
    }

    /** Whether each url was visited, in the order given. */
    suspend fun getVisited(urls: List<String?>): List<Boolean> =
        suspendCoroutineUninterceptedOrReturn<Any?> { getVisited(urls, it) } as List<Boolean>

    @JvmName("getVisitedOrSuspend")
    fun getVisited(urls: List<String?>?, completion: Continuation<Any?>): Any? {
        if (completion is GetVisitedContinuation && completion.label < 0) return resumed(completion.result)
        // Null urls are sent as empty strings, so the answer keeps the input's length and order.
        return step(GetVisitedContinuation(this, completion)) { storage.getVisited(urls!!.map { it.orEmpty() }) }
    }

    /** The visited urls that hold [query], ignoring case. */
    suspend fun getVisitedUrlsContaining(query: String): List<String> =
        suspendCoroutineUninterceptedOrReturn<Any?> { getVisitedUrlsContaining(query, it) } as List<String>

    @JvmName("getVisitedUrlsContainingOrSuspend")
    fun getVisitedUrlsContaining(query: String?, completion: Continuation<Any?>): Any? {
        if (completion is GetVisitedUrlsContainingContinuation && completion.label < 0) return resumed(completion.result)
        return step(GetVisitedUrlsContainingContinuation(this, completion)) {
            // Loads every visited url, then filters them in memory.
            storage.getVisited().filter { it.contains(query!!, ignoreCase = true) }
        }
    }

    /**
     * Not suspend, so the storage call runs on the caller's thread. Each score is widened to a
     * Long.
     */
    fun getSuggestions(limit: Long, query: String): List<HistorySuggestion> =
        storage.getSuggestions(query, limit.toInt()).map { HistorySuggestion(it.url, it.title, it.score.toLong()) }

    suspend fun queryHistoryMetadata(query: String, limit: Long): List<HistoryMetadata> =
        suspendCoroutineUninterceptedOrReturn<Any?> { queryHistoryMetadata(query, limit, it) } as List<HistoryMetadata>

    @JvmName("queryHistoryMetadataOrSuspend")
    fun queryHistoryMetadata(query: String?, limit: Long, completion: Continuation<Any?>): Any? {
        if (completion is QueryHistoryMetadataContinuation && completion.label < 0) return resumed(completion.result)
        return step(QueryHistoryMetadataContinuation(this, completion)) { storage.queryHistoryMetadata(query!!, limit.toInt()).map { it.toPigeon() } }
    }

    suspend fun recordObservation(url: String, observation: PageObservation) =
        storage.recordObservation(url, StoragePageObservation(observation.title, observation.previewImageUrl))

    /**
     * The view-time increment is truncated to an Int.
     */
    suspend fun noteHistoryMetadataViewTime(key: HistoryMetadataKey, increment: Long) =
        storage.noteHistoryMetadataObservation(key.toStorage(), HistoryMetadataObservation.ViewTimeObservation(increment.toInt()))

    /**
     * Every document type other than MEDIA is recorded as Regular.
     */
    suspend fun noteHistoryMetadataDocumentType(key: HistoryMetadataKey, documentType: DocumentType) = storage.noteHistoryMetadataObservation(
        key.toStorage(),
        HistoryMetadataObservation.DocumentTypeObservation(if (documentType == DocumentType.MEDIA) StorageDocumentType.Media else StorageDocumentType.Regular),
    )

    suspend fun deleteEverything() = storage.deleteEverything()

    /** Removes the downloads started from [startTimestamp] to [endTimestamp], both included. */
    fun deleteDownloadsBetween(startTimestamp: Long, endTimestamp: Long) =
        components.core.store.state.downloads.values.filter { it.createdTime in startTimestamp..endTimestamp }
            .forEach { components.useCases.downloadsUseCases.removeDownload(it.id) }

    /**
     * The Dart VisitType must have a constant with the same name as every storage visit type, or
     * valueOf throws.
     */
    private fun StorageVisitInfo.toPigeon() =
        VisitInfo(url, title, visitTime, VisitType.valueOf(visitType.name), previewImageUrl, isRemote)

    private fun HistoryMetadataKey.toStorage() = StorageHistoryMetadataKey(url, searchTerm, referrerUrl)

    /**
     * The total view time is widened to a Long. Every storage document type other than Media
     * becomes REGULAR.
     */
    private fun StorageHistoryMetadata.toPigeon() = HistoryMetadata(
        HistoryMetadataKey(key.url, key.searchTerm, key.referrerUrl), title, createdAt, updatedAt, totalViewTime.toLong(),
        if (documentType == StorageDocumentType.Media) DocumentType.MEDIA else DocumentType.REGULAR, previewImageUrl,
    )
}
