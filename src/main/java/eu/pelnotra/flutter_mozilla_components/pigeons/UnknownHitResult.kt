/*
 * Describes a HitResult with a required src and an optional linkText, converted to and from a
 * two-element list. Equality requires the other object to be an UnknownHitResult, so a
 * VideoHitResult holding the same two values never equals it.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class UnknownHitResult(
  val src: String,
  val linkText: String? = null
) : HitResult() {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): UnknownHitResult {
      val src = pigeonVar_list[0] as String
      val linkText = pigeonVar_list[1] as String?
      return UnknownHitResult(src, linkText)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      src,
      linkText,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is UnknownHitResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "UnknownHitResult(src=" + src + ", linkText=" + linkText + ")"
}
