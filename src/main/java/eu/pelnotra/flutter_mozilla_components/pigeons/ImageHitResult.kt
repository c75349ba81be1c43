/*
 * Represents an image hit as a HitResult, converted to and from a two-slot list of src and then an
 * optional title, with equality and hashing over that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class ImageHitResult (
  val src: String,
  val title: String? = null
) : HitResult() {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ImageHitResult {
      val src = pigeonVar_list[0] as String
      // A null title slot is allowed.
      val title = pigeonVar_list[1] as String?
      return ImageHitResult(src, title)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      src,
      title,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ImageHitResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
