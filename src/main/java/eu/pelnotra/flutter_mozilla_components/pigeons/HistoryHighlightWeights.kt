/*
 * Pairs a view-time weight and a frequency weight as Doubles. It converts them to and from a
 * two-element list for transport, and equality and hashing are based on that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class HistoryHighlightWeights (
  val viewTime: Double,
  val frequency: Double
) {
  fun toList(): List<Any?> {
    return listOf(
      viewTime,
      frequency,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is HistoryHighlightWeights) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }
  override fun hashCode(): Int = toList().hashCode()
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): HistoryHighlightWeights {
      // Both elements must already be Double; a Long or Int value fails the cast.
      val viewTime = pigeonVar_list[0] as Double
      val frequency = pigeonVar_list[1] as Double
      return HistoryHighlightWeights(viewTime, frequency)
    }
  }
}
