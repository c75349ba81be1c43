/*
 * Holds reader mode status for a page, made up of four required flags plus an optional base URL,
 * active URL and scroll offset, and moves it through a seven-item positional list that also drives
 * equality and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class ReaderState(
    val readerable: Boolean,
    val active: Boolean,
    val checkRequired: Boolean,
    val connectRequired: Boolean,
    val baseUrl: String? = null,
    val activeUrl: String? = null,
    val scrollY: Long? = null
) {
    companion object {
        fun fromList(pigeonVar_list: List<Any?>): ReaderState {
            // The flags at indexes 0 to 3 must be non-null Booleans; a null there makes the cast
            // throw.
            val readerable = pigeonVar_list[0] as Boolean
            val active = pigeonVar_list[1] as Boolean
            val checkRequired = pigeonVar_list[2] as Boolean
            val connectRequired = pigeonVar_list[3] as Boolean
            // Indexes 4 to 6 may be null, and scrollY must arrive as a Long, so a value of another
            // numeric type fails the cast.
            val baseUrl = pigeonVar_list[4] as String?
            val activeUrl = pigeonVar_list[5] as String?
            val scrollY = pigeonVar_list[6] as Long?
            return ReaderState(readerable, active, checkRequired, connectRequired, baseUrl, activeUrl, scrollY)
        }
    }
    fun toList(): List<Any?> {
        return listOf<Any?>(
            readerable,
            active,
            checkRequired,
            connectRequired,
            baseUrl,
            activeUrl,
            scrollY,
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is ReaderState) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = "ReaderState(readerable=$readerable, active=$active, checkRequired=$checkRequired, connectRequired=$connectRequired, baseUrl=$baseUrl, activeUrl=$activeUrl, scrollY=$scrollY)"
}
