/*
 * Holds an icon's height and width and maps them to and from a two-slot list, height first.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class ResourceSize (
  val height: Long,
  val width: Long
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ResourceSize {
      // Casts to Long, so a slot holding an Int or another boxed number throws instead of
      // widening.
      val height = pigeonVar_list[0] as Long
      val width = pigeonVar_list[1] as Long
      return ResourceSize(height, width)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      height,
      width,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ResourceSize) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
