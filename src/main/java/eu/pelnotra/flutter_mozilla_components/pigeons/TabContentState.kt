/*
 * Describes a tab's live display state as it travels over the message channel: its id, parent and
 * context ids, address, title, load progress, and private, full-screen, loading and toolbar flags.
 * toList flattens it to ten slots and fromList reads them back by the same positions, so both must
 * change together when a field is added or moved. equals, hashCode and toString are written out
 * rather than left to the data class.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

/** Generated class from Pigeon that represents data sent in messages. */
data class TabContentState(
    val id: String,
    val parentId: String? = null,
    val contextId: String? = null,
    val url: String,
    val title: String,
    val progress: Long,
    val isPrivate: Boolean,
    val isFullScreen: Boolean,
    val isLoading: Boolean,
    val showToolbarAsExpanded: Boolean
) {
    companion object {
        @Suppress("LocalVariableName")
        fun fromList(pigeonVar_list: List<Any?>): TabContentState {
            val id = pigeonVar_list[0] as String
            val parentId = pigeonVar_list[1] as String?
            val contextId = pigeonVar_list[2] as String?
            val url = pigeonVar_list[3] as String
            val title = pigeonVar_list[4] as String
            val progress = pigeonVar_list[5] as Long
            val isPrivate = pigeonVar_list[6] as Boolean
            val isFullScreen = pigeonVar_list[7] as Boolean
            val isLoading = pigeonVar_list[8] as Boolean
            val showToolbarAsExpanded = pigeonVar_list[9] as Boolean;
            return TabContentState(id, parentId, contextId, url, title, progress, isPrivate, isFullScreen, isLoading, showToolbarAsExpanded)
        }
    }

    fun toList(): List<Any?> {
        return listOf(
            id,
            parentId,
            contextId,
            url,
            title,
            progress,
            isPrivate,
            isFullScreen,
            isLoading,
            showToolbarAsExpanded
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TabContentState) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())
    }

    /**
     * Combines the element hash codes of the ten-slot list in order, so every field, including the
     * nullable ids, affects the result.
     */
    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String =
        "TabContentState(" +
                "id=$id, " +
                "parentId=$parentId, " +
                "contextId=$contextId, " +
                "url=$url, " +
                "title=$title, " +
                "progress=$progress, " +
                "isPrivate=$isPrivate, " +
                "isFullScreen=$isFullScreen, " +
                "isLoading=$isLoading, " +
                "showToolbarAsExpanded=$showToolbarAsExpanded" +
                ")"
}
