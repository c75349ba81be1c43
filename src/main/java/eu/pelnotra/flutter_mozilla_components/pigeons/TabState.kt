/*
 * Snapshots a browser tab's stored state for the message channel: ids, address, title, search
 * term, reader and media state, timestamps, privacy, history metadata, origin, position and
 * form-data flag. toList lays the fifteen fields out in a fixed order and fromList reads them back
 * by position, so both lists and the constructor order must stay aligned. equals and hashCode both
 * work on that list form.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

/** Generated class from Pigeon that represents data sent in messages. */
data class TabState(
    val id: String,
    val url: String,
    val parentId: String? = null,
    val title: String,
    val searchTerm: String,
    val contextId: String? = null,
    val readerState: ReaderState,
    val lastAccess: Long,
    val createdAt: Long,
    val lastMediaAccessState: LastMediaAccessState,
    val private: Boolean,
    val historyMetadata: HistoryMetadataKey? = null,
    val source: SourceValue,
    val index: Long,
    val hasFormData: Boolean
) {
    companion object {
        @Suppress("LocalVariableName")
        fun fromList(pigeonVar_list: List<Any?>): TabState {
            val id = pigeonVar_list[0] as String
            val url = pigeonVar_list[1] as String
            val parentId = pigeonVar_list[2] as String?
            val title = pigeonVar_list[3] as String
            val searchTerm = pigeonVar_list[4] as String
            val contextId = pigeonVar_list[5] as String?
            val readerState = pigeonVar_list[6] as ReaderState
            val lastAccess = pigeonVar_list[7] as Long
            val createdAt = pigeonVar_list[8] as Long
            val lastMediaAccessState = pigeonVar_list[9] as LastMediaAccessState
            // Slot 10 feeds the private property. The constructor call passes values by position,
            // so this local must stay eleventh in that argument list.
            val mPrivate = pigeonVar_list[10] as Boolean
            val historyMetadata = pigeonVar_list[11] as HistoryMetadataKey?
            val source = pigeonVar_list[12] as SourceValue
            val index = pigeonVar_list[13] as Long
            val hasFormData = pigeonVar_list[14] as Boolean
            return TabState(
                id,
                url,
                parentId,
                title,
                searchTerm,
                contextId,
                readerState,
                lastAccess,
                createdAt,
                lastMediaAccessState,
                mPrivate,
                historyMetadata,
                source,
                index,
                hasFormData
            )
        }
    }

    /**
     * The order here matches fromList's indices. For example, private sits at index 10 and
     * hasFormData at 14, the last slot.
     */
    fun toList(): List<Any?> {
        return listOf(
            id,
            url,
            parentId,
            title,
            searchTerm,
            contextId,
            readerState,
            lastAccess,
            createdAt,
            lastMediaAccessState,
            private,
            historyMetadata,
            source,
            index,
            hasFormData
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TabState) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())
    }

    /**
     * Depends on the hash codes of the nested ReaderState, LastMediaAccessState,
     * HistoryMetadataKey and SourceValue values held in their slots.
     */
    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String =
        "TabState(" +
            "id=$id, " +
            "url=$url, " +
            "parentId=$parentId, " +
            "title=$title, " +
            "searchTerm=$searchTerm, " +
            "contextId=$contextId, " +
            "readerState=$readerState, " +
            "lastAccess=$lastAccess, " +
            "createdAt=$createdAt, " +
            "lastMediaAccessState=$lastMediaAccessState, " +
            "private=$private, " +
            "historyMetadata=$historyMetadata, " +
            "source=$source, " +
            "index=$index, " +
            "hasFormData=$hasFormData" +
            ")"
}
