/*
 * Carries one icon entry as src plus optional sizes and type, converting it to and from a
 * three-item positional list on which equality and hashing are also based.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class PwaIcon(
    val src: String,
    val sizes: String? = null,
    val type: String? = null
) {
    companion object {
        fun fromList(pigeonVar_list: List<Any?>): PwaIcon {
            // Index 0 must be a non-null String or the cast throws; indexes 1 and 2 accept null.
            val src = pigeonVar_list[0] as String
            val sizes = pigeonVar_list[1] as String?
            val type = pigeonVar_list[2] as String?
            return PwaIcon(src, sizes, type)
        }
    }
    fun toList(): List<Any?> {
        return listOf<Any?>(
            src,
            sizes,
            type,
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is PwaIcon) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = "PwaIcon(src=$src, sizes=$sizes, type=$type)"
}
