/*
 * Holds a url and a non-null title and round-trips them through a two-element list, url first.
 * That list also drives equals and hashCode.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class HistoryItem (
  val url: String,
  val title: String
) {
  fun toList(): List<Any?> {
    return listOf(
      url,
      title,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is HistoryItem) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }
  override fun hashCode(): Int = toList().hashCode()
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): HistoryItem {
      val url = pigeonVar_list[0] as String
      // A null title fails this non-null String cast.
      val title = pigeonVar_list[1] as String
      return HistoryItem(url, title)
    }
  }
}
