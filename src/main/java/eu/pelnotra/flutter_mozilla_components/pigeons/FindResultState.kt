/*
 * Reports a find result as an active match ordinal, a match count and a done flag. These are
 * carried in a three-slot list in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class FindResultState(
  val activeMatchOrdinal: Long,
  val numberOfMatches: Long,
  val isDoneCounting: Boolean
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): FindResultState {
      // The two counts must arrive as Long values, and an Int in these slots fails the cast.
      val activeMatchOrdinal = pigeonVar_list[0] as Long
      val numberOfMatches = pigeonVar_list[1] as Long
      val isDoneCounting = pigeonVar_list[2] as Boolean
      return FindResultState(activeMatchOrdinal, numberOfMatches, isDoneCounting)
    }
  }
  /**
   * For example, FindResultState(2, 5, true) yields [2, 5, true], and fromList on that list
   * returns an object equal to the first.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      activeMatchOrdinal,
      numberOfMatches,
      isDoneCounting,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is FindResultState) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "FindResultState(activeMatchOrdinal=$activeMatchOrdinal, numberOfMatches=$numberOfMatches, isDoneCounting=$isDoneCounting)"
  }
}
