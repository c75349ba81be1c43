/*
 * Holds an autocomplete result, its input, text, url and source strings plus a totalItems count,
 * and converts to and from a five-item list in that order for building, comparing and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class AutocompleteResult (
    val input: String,
    val text: String,
    val url: String,
    val source: String,
    val totalItems: Long
) {
    /**
     * Serialize this class into a List
     */
    fun toList(): List<Any?> {
        return listOf(
            input,
            text,
            url,
            source,
            totalItems
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is AutocompleteResult) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    /**
     * List hashCode combines each element's hash in order, so equal field values give equal
     * hashes.
     */
    override fun hashCode(): Int = toList().hashCode()

    override fun toString(): String {
        return "AutocompleteResult(input=" + input + ", text=" + text + ", url=" + url + ", source=" + source + ", totalItems=" + totalItems + ")"
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(pigeonVar_list: List<Any?>): AutocompleteResult {
            val input = pigeonVar_list[0] as String
            val text = pigeonVar_list[1] as String
            val url = pigeonVar_list[2] as String
            val source = pigeonVar_list[3] as String
            // The slot must already hold a boxed Long; an Int such as 3 fails this cast rather
            // than being widened.
            val totalItems = pigeonVar_list[4] as Long
            return AutocompleteResult(input, text, url, source, totalItems)
        }
    }
}
