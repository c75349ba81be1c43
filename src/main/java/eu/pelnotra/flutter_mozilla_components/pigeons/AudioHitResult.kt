/*
 * Describes an audio hit result by its source and optional title, and round-trips through a
 * two-item list of src then title.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class AudioHitResult (
    val src: String,
    val title: String? = null
): HitResult() {
    /**
     * Serialize this class into a List
     */
    fun toList(): List<Any?> {
        return listOf(
            src,
            title
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is AudioHitResult) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()

    override fun toString(): String {
        return "AudioHitResult(src=" + src + ", title=" + title + ")"
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(pigeonVar_list: List<Any?>): AudioHitResult {
            val src = pigeonVar_list[0] as String
            // A missing title arrives as null and is kept, while null at index 0 makes the src
            // cast fail with an exception.
            val title = pigeonVar_list[1] as String?
            return AudioHitResult(src, title)
        }
    }
}
