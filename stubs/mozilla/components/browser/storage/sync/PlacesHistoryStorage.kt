// Stand-in for android-components' PlacesHistoryStorage (application-services places, which no
// registry serves): visits, page observations and history metadata, kept in memory. As in the real
// storage, every call runs on the storage's own thread, one after another in the order made.
package mozilla.components.browser.storage.sync

import android.content.Context
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import mozilla.components.concept.storage.DocumentType
import mozilla.components.concept.storage.FrecencyThresholdOption
import mozilla.components.concept.storage.HistoryHighlight
import mozilla.components.concept.storage.HistoryHighlightWeights
import mozilla.components.concept.storage.HistoryMetadata
import mozilla.components.concept.storage.HistoryMetadataKey
import mozilla.components.concept.storage.HistoryMetadataObservation
import mozilla.components.concept.storage.HistoryMetadataStorage
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.concept.storage.PageObservation
import mozilla.components.concept.storage.PageVisit
import mozilla.components.concept.storage.SearchResult
import mozilla.components.concept.storage.TopFrecentSiteInfo
import mozilla.components.concept.storage.VisitInfo
import mozilla.components.concept.storage.VisitType
import java.util.concurrent.Executors

@Suppress("UNUSED_PARAMETER")
class PlacesHistoryStorage(context: Context) : HistoryStorage, HistoryMetadataStorage {
    private data class Visit(val url: String, val time: Long, val type: VisitType)

    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val visits = mutableListOf<Visit>()
    private val pages = mutableMapOf<String, PageObservation>()
    private val placeIds = mutableMapOf<String, Int>()
    private val metadata = mutableMapOf<HistoryMetadataKey, HistoryMetadata>()

    private suspend fun <T> onStorageThread(block: () -> T): T = withContext(dispatcher) { synchronized(this@PlacesHistoryStorage, block) }

    override suspend fun recordVisit(uri: String, visit: PageVisit) = onStorageThread {
        visits += Visit(uri, System.currentTimeMillis(), visit.visitType)
        placeIds.getOrPut(uri) { placeIds.size + 1 }
        Unit
    }

    /** Keeps what the observation gives; a field it leaves null keeps its earlier value. */
    override suspend fun recordObservation(uri: String, observation: PageObservation) = onStorageThread {
        val old = pages[uri]
        pages[uri] = PageObservation(observation.title ?: old?.title, observation.previewImageUrl ?: old?.previewImageUrl)
    }

    override suspend fun getVisited(uris: List<String>): List<Boolean> = onStorageThread {
        val known = visits.map { it.url }.toSet()
        uris.map { it in known }
    }

    override suspend fun getVisited(): List<String> = onStorageThread { visits.map { it.url }.distinct() }

    /** Visits from [start] to [end], both included, newest first. */
    override suspend fun getDetailedVisits(start: Long, end: Long, excludeTypes: List<VisitType>): List<VisitInfo> = onStorageThread {
        visits.asReversed().filter { it.time in start..end && it.type !in excludeTypes }.sortedByDescending { it.time }
            .map { VisitInfo(it.url, pages[it.url]?.title, it.time, it.type, pages[it.url]?.previewImageUrl) }
    }

    /** The most frecent urls; with SKIP_ONE_TIME_PAGES, urls visited once are left out. */
    override suspend fun getTopFrecentSites(numItems: Int, frecencyThreshold: FrecencyThresholdOption) = onStorageThread {
        frecencies().filter { (url, score) ->
            score > 0 && (frecencyThreshold == FrecencyThresholdOption.NONE || visits.count { it.url == url } > 1)
        }.take(numItems).map { TopFrecentSiteInfo(it.first, pages[it.first]?.title) }
    }

    /** Visited urls whose url or title holds the query, most frecent first. */
    override fun getSuggestions(query: String, limit: Int): List<SearchResult> = synchronized(this) {
        frecencies().filter { (url, _) -> url.contains(query, true) || pages[url]?.title?.contains(query, true) == true }
            .take(limit).map { (url, score) -> SearchResult(url, url, score, pages[url]?.title) }
    }

    /**
     * Each url's frecency, highest first (ties: latest visit first): a typed visit counts 2, a link
     * or bookmark visit 1, other visits (reloads, redirects, embeds, downloads) nothing.
     */
    private fun frecencies(): List<Pair<String, Int>> = visits.groupBy { it.url }.map { (url, list) ->
        Triple(url, list.sumOf { weight(it.type) }, list.maxOf { it.time })
    }.sortedWith(compareByDescending<Triple<String, Int, Long>> { it.second }.thenByDescending { it.third }).map { it.first to it.second }

    private fun weight(type: VisitType) = when (type) {
        VisitType.TYPED -> 2
        VisitType.LINK, VisitType.BOOKMARK -> 1
        else -> 0
    }

    override suspend fun deleteEverything() = onStorageThread {
        visits.clear()
        pages.clear()
        metadata.clear()
    }

    override suspend fun deleteVisitsSince(since: Long) = onStorageThread { visits.removeAll { it.time >= since }; Unit }

    override suspend fun deleteVisitsBetween(startTime: Long, endTime: Long) = onStorageThread { visits.removeAll { it.time in startTime..endTime }; Unit }

    /** Forgets the url: its visits, what was observed of it and its metadata. */
    override suspend fun deleteVisitsFor(url: String) = onStorageThread {
        visits.removeAll { it.url == url }
        pages.remove(url)
        metadata.keys.removeAll { it.url == url }
        Unit
    }

    override suspend fun deleteVisit(url: String, timestamp: Long) = onStorageThread { visits.removeAll { it.url == url && it.time == timestamp }; Unit }

    override suspend fun getLatestHistoryMetadataForUrl(url: String): HistoryMetadata? = onStorageThread {
        metadata.values.filter { it.key.url == url }.maxByOrNull { it.updatedAt }
    }

    /** Metadata whose url, title or search term holds the query, latest first. */
    override suspend fun queryHistoryMetadata(query: String, limit: Int): List<HistoryMetadata> = onStorageThread {
        metadata.values.filter {
            it.key.url.contains(query, true) || it.title?.contains(query, true) == true || it.key.searchTerm?.contains(query, true) == true
        }.sortedByDescending { it.updatedAt }.take(limit)
    }

    /** Urls with metadata, scored by their total view time and their number of visits, each times its weight. */
    override suspend fun getHistoryHighlights(weights: HistoryHighlightWeights, limit: Int): List<HistoryHighlight> = onStorageThread {
        metadata.values.groupBy { it.key.url }.map { (url, list) ->
            val score = weights.viewTime * list.sumOf { it.totalViewTime } + weights.frequency * visits.count { it.url == url }
            HistoryHighlight(score, placeIds.getOrPut(url) { placeIds.size + 1 }, url, pages[url]?.title, pages[url]?.previewImageUrl)
        }.sortedByDescending { it.score }.take(limit)
    }

    /** Adds view time to, or sets the document type of, the key's metadata, making it on first use. */
    override suspend fun noteHistoryMetadataObservation(key: HistoryMetadataKey, observation: HistoryMetadataObservation) = onStorageThread {
        val now = System.currentTimeMillis()
        val old = metadata[key] ?: HistoryMetadata(key, pages[key.url]?.title, now, now, 0, DocumentType.Regular, pages[key.url]?.previewImageUrl)
        metadata[key] = when (observation) {
            is HistoryMetadataObservation.ViewTimeObservation -> old.copy(totalViewTime = old.totalViewTime + observation.viewTime, updatedAt = now)
            is HistoryMetadataObservation.DocumentTypeObservation -> old.copy(documentType = observation.documentType, updatedAt = now)
        }
    }

    override suspend fun deleteHistoryMetadataOlderThan(olderThan: Long) = onStorageThread { metadata.values.removeAll { it.updatedAt < olderThan }; Unit }
}
