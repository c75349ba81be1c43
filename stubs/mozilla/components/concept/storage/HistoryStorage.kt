// Stand-in for android-components' concept-storage history types: the history and history metadata
// storages (only the members the project calls) and the values they take and give.
package mozilla.components.concept.storage

/**
 * Does not extend android-components' Storage interface, so warmUp and cleanup are absent here.
 */
interface HistoryStorage {
    suspend fun recordVisit(uri: String, visit: PageVisit)
    suspend fun recordObservation(uri: String, observation: PageObservation)
    suspend fun getVisited(uris: List<String>): List<Boolean>
    suspend fun getVisited(): List<String>
    suspend fun getDetailedVisits(start: Long, end: Long = Long.MAX_VALUE, excludeTypes: List<VisitType> = emptyList()): List<VisitInfo>
    suspend fun getTopFrecentSites(numItems: Int, frecencyThreshold: FrecencyThresholdOption): List<TopFrecentSiteInfo>
    fun getSuggestions(query: String, limit: Int): List<SearchResult>
    suspend fun deleteEverything()
    suspend fun deleteVisitsSince(since: Long)
    suspend fun deleteVisitsBetween(startTime: Long, endTime: Long)
    suspend fun deleteVisitsFor(url: String)
    suspend fun deleteVisit(url: String, timestamp: Long)
}

interface HistoryMetadataStorage {
    suspend fun getLatestHistoryMetadataForUrl(url: String): HistoryMetadata?
    suspend fun queryHistoryMetadata(query: String, limit: Int): List<HistoryMetadata>
    suspend fun getHistoryHighlights(weights: HistoryHighlightWeights, limit: Int): List<HistoryHighlight>
    suspend fun noteHistoryMetadataObservation(key: HistoryMetadataKey, observation: HistoryMetadataObservation)
    suspend fun deleteHistoryMetadataOlderThan(olderThan: Long)
}

/**
 * Lacks the NOT_A_VISIT value and the per-value type number of android-components' VisitType.
 */
enum class VisitType { LINK, TYPED, BOOKMARK, EMBED, REDIRECT_PERMANENT, REDIRECT_TEMPORARY, DOWNLOAD, FRAMED_LINK, RELOAD }

data class PageVisit(val visitType: VisitType)

data class PageObservation(val title: String? = null, val previewImageUrl: String? = null)

data class VisitInfo(val url: String, val title: String?, val visitTime: Long, val visitType: VisitType, val previewImageUrl: String?, val isRemote: Boolean = false)

data class TopFrecentSiteInfo(val url: String, val title: String?)

enum class FrecencyThresholdOption { NONE, SKIP_ONE_TIME_PAGES }

data class SearchResult(val id: String, val url: String, val score: Int, val title: String? = null)

enum class DocumentType { Regular, Media }

data class HistoryMetadata(
    val key: HistoryMetadataKey,
    val title: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val totalViewTime: Int,
    val documentType: DocumentType,
    val previewImageUrl: String?,
)

sealed class HistoryMetadataObservation {
    data class ViewTimeObservation(val viewTime: Int) : HistoryMetadataObservation()
    data class DocumentTypeObservation(val documentType: DocumentType) : HistoryMetadataObservation()
}

data class HistoryHighlightWeights(val viewTime: Double, val frequency: Double)

data class HistoryHighlight(val score: Double, val placeId: Int, val url: String, val title: String?, val previewImageUrl: String?)
