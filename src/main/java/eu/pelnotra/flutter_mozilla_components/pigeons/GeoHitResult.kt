/*
 * Carries one source string as a kind of HitResult. It converts to and from a one-element list for
 * transport, and equality and hashing compare those lists.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class GeoHitResult (
  val src: String
) : HitResult() {
  fun toList(): List<Any?> {
    return listOf(
      src,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GeoHitResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }
  override fun hashCode(): Int = toList().hashCode()
  companion object {
    // Fails with a cast error if the first element is not a String.
    fun fromList(pigeonVar_list: List<Any?>): GeoHitResult {
      val src = pigeonVar_list[0] as String
      return GeoHitResult(src)
    }
  }
}
