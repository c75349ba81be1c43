/*
 * Captures navigation history as a list of items, a current index and back/forward flags. It
 * converts to and from a four-element list for transport, and equality compares those lists
 * through GeckoPigeonUtils.deepEquals.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class HistoryState (
  val items: List<HistoryItem?>,
  val currentIndex: Long,
  val canGoBack: Boolean,
  val canGoForward: Boolean
) {
  fun toList(): List<Any?> {
    return listOf(
      items,
      currentIndex,
      canGoBack,
      canGoForward,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is HistoryState) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }
  /**
   * The list hash includes the items list, so each nested item's own hashCode feeds into the
   * result.
   */
  override fun hashCode(): Int = toList().hashCode()
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): HistoryState {
      // This cast checks only that the value is a List, not its element types, so a wrong element
      // fails later when it is read.
      val items = pigeonVar_list[0] as List<HistoryItem?>
      val currentIndex = pigeonVar_list[1] as Long
      val canGoBack = pigeonVar_list[2] as Boolean
      val canGoForward = pigeonVar_list[3] as Boolean
      return HistoryState(items, currentIndex, canGoBack, canGoForward)
    }
  }
}
