/*
 * Holds a tab's page text, in full and in extracted form, each optionally as Markdown and as plain
 * text, plus a reader-mode likelihood flag. It travels over the message channel as a six-element
 * list. fromList and toList share one slot order, and equals and hashCode work on that list
 * instead of the members a data class would generate.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class TabContent(
    val tabId: String,
    val fullContentMarkdown: String? = null,
    val fullContentPlain: String? = null,
    val isProbablyReaderable: Boolean,
    val extractedContentMarkdown: String? = null,
    val extractedContentPlain: String? = null
) {
    companion object {
        @Suppress("LocalVariableName")
        fun fromList(pigeonVar_list: List<Any?>): TabContent {
            return TabContent(
                tabId = pigeonVar_list[0] as String,
                fullContentMarkdown = pigeonVar_list[1] as String?,
                fullContentPlain = pigeonVar_list[2] as String?,
                isProbablyReaderable = pigeonVar_list[3] as Boolean,
                extractedContentMarkdown = pigeonVar_list[4] as String?,
                extractedContentPlain = pigeonVar_list[5] as String?
            )
        }
    }

    fun toList(): List<Any?> {
        return listOf(
            tabId,
            fullContentMarkdown,
            fullContentPlain,
            isProbablyReaderable,
            extractedContentMarkdown,
            extractedContentPlain
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TabContent) return false
        if (this === other) return true
        // The type test runs before the identity check. Content comparison goes through
        // GeckoPigeonUtils.deepEquals on both list forms.
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())
    }

    override fun hashCode(): Int = toList().hashCode()

    override fun toString(): String {
        return "TabContent(tabId=$tabId, fullContentMarkdown=$fullContentMarkdown, fullContentPlain=$fullContentPlain, isProbablyReaderable=$isProbablyReaderable, extractedContentMarkdown=$extractedContentMarkdown, extractedContentPlain=$extractedContentPlain)"
    }
}
