/*
 * Carries a loaded icon and its metadata as a four-slot positional list, which fromList reads and
 * toList writes in the same order; equality compares those lists through
 * GeckoPigeonUtils.deepEquals.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class IconResult (
  val image: ByteArray,
  val color: Long? = null,
  val source: IconSource,
  val maskable: Boolean
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): IconResult {
      val image = pigeonVar_list[0] as ByteArray
      val color = pigeonVar_list[1] as Long?
      val source = pigeonVar_list[2] as IconSource
      val maskable = pigeonVar_list[3] as Boolean
      return IconResult(image, color, source, maskable)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      image,
      color,
      source,
      maskable,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is IconResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  /**
   * Uses contentHashCode for image because a ByteArray's own hashCode depends on identity, so
   * equal bytes would otherwise hash apart.
   */
  override fun hashCode(): Int = listOf<Any?>(image.contentHashCode(), color, source, maskable).hashCode()
}
