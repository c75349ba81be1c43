/*
 * Holds the src string of an email hit as a HitResult subtype. It moves that string to and from a
 * one-element list, which equals and hashCode use.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class EmailHitResult(
  val src: String
) : HitResult()
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): EmailHitResult {
      // Index 0 must be a non-null String, or the cast throws.
      val src = pigeonVar_list[0] as String
      return EmailHitResult(src)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      src,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is EmailHitResult) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "EmailHitResult(src=$src)"
  }
}
