/*
 * Represents a HitResult holding an image src and a uri, stored as a two-slot list that fromList
 * and toList keep in the same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class ImageSrcHitResult (
  val src: String,
  val uri: String
) : HitResult() {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ImageSrcHitResult {
      val src = pigeonVar_list[0] as String
      // Both slots are non-null, so a null in either one throws on the cast.
      val uri = pigeonVar_list[1] as String
      return ImageSrcHitResult(src, uri)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      src,
      uri,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ImageSrcHitResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
