/*
 * Represents a HitResult carrying a required src and an optional title, stored as a two-element
 * list for conversion, equality and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class VideoHitResult(
  val src: String,
  val title: String? = null
) : HitResult() {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): VideoHitResult {
      val src = pigeonVar_list[0] as String
      // Only slot 1 may be null; slot 0 must hold a String or the cast throws.
      val title = pigeonVar_list[1] as String?
      return VideoHitResult(src, title)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      src,
      title,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is VideoHitResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "VideoHitResult(src=" + src + ", title=" + title + ")"
}
