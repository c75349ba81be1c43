package eu.pelnotra.flutter_mozilla_components.pigeons

class ReaderableState(
    /** Whether the page content is readerable and can be parsed to Reader Mode */
    val readerable: Boolean,
    /** Whether the browser's current tab is in reader mode */
    val active: Boolean
) {
    companion object {
        /**
         * Both entries are required Booleans in the order readerable, active; a null or other type
         * at either position throws.
         */
        fun fromList(pigeonVar_list: List<Any?>): ReaderableState {
            val readerable = pigeonVar_list[0] as Boolean
            val active = pigeonVar_list[1] as Boolean
            return ReaderableState(readerable, active)
        }
    }
    fun toList(): List<Any?> {
        return listOf<Any?>(
            readerable,
            active,
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is ReaderableState) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = "ReaderableState(readerable=$readerable, active=$active)"
}
