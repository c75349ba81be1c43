/*
 * Holds the options for adding a tab as an immutable value that flattens to a positional list and
 * is rebuilt from one. toList and fromList share one field order, url at index 0 through
 * additionalHeaders at index 8, so any field change must be made in both; equals and hashCode also
 * work on that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class AddTabParams (
    val url: String,
    val startLoading: Boolean,
    val parentId: String? = null,
    val flags: LoadUrlFlagsValue,
    val contextId: String? = null,
    val source: SourceValue,
    val private: Boolean,
    val historyMetadata: HistoryMetadataKey? = null,
    val additionalHeaders: Map<String?, String?>? = null
) {
    /**
     * Serialize this class into a List
     */
    fun toList(): List<Any?> {
        return listOf(
            url,
            startLoading,
            parentId,
            flags,
            contextId,
            source,
            private,
            historyMetadata,
            additionalHeaders
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is AddTabParams) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()

    override fun toString(): String {
        return "AddTabParams(url=" + url + ", startLoading=" + startLoading + ", parentId=" + parentId + ", flags=" + flags + ", contextId=" + contextId + ", source=" + source + ", private=" + private + ", historyMetadata=" + historyMetadata + ", additionalHeaders=" + additionalHeaders + ")"
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(pigeonVar_list: List<Any?>): AddTabParams {
            val url = pigeonVar_list[0] as String
            val startLoading = pigeonVar_list[1] as Boolean
            val parentId = pigeonVar_list[2] as String?
            val flags = pigeonVar_list[3] as LoadUrlFlagsValue
            val contextId = pigeonVar_list[4] as String?
            val source = pigeonVar_list[5] as SourceValue
            val private = pigeonVar_list[6] as Boolean
            val historyMetadata = pigeonVar_list[7] as HistoryMetadataKey?
            val additionalHeaders = pigeonVar_list[8] as Map<String?, String?>?
            return AddTabParams(url, startLoading, parentId, flags, contextId, source, private, historyMetadata, additionalHeaders)
        }
    }
}
