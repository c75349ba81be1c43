/*
 * Represents a phone hit as a HitResult holding one src string, converted to and from a one-slot
 * list; equality and hashing go through that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class PhoneHitResult (
  val src: String
) : HitResult() {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): PhoneHitResult {
      // A null or a non-String in slot 0 throws here.
      val src = pigeonVar_list[0] as String
      return PhoneHitResult(src)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      src,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is PhoneHitResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
