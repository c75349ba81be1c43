/*
 * Holds one scored history entry and converts it to and from a five-element positional list for
 * message-channel transport. Equality and hashing both go through that list, with equals using
 * GeckoPigeonUtils.deepEquals.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class HistoryHighlight (
  val score: Double,
  val placeId: Long,
  val url: String,
  val title: String? = null,
  val previewImageUrl: String? = null
) {
  fun toList(): List<Any?> {
    return listOf(
      score,
      placeId,
      url,
      title,
      previewImageUrl,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is HistoryHighlight) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }
  override fun hashCode(): Int = toList().hashCode()
  companion object {
    // Indexes 0 to 4 follow the toList order. Only title and previewImageUrl accept null; the
    // other casts fail on null or on a wrong type.
    fun fromList(pigeonVar_list: List<Any?>): HistoryHighlight {
      val score = pigeonVar_list[0] as Double
      val placeId = pigeonVar_list[1] as Long
      val url = pigeonVar_list[2] as String
      val title = pigeonVar_list[3] as String?
      val previewImageUrl = pigeonVar_list[4] as String?
      return HistoryHighlight(score, placeId, url, title, previewImageUrl)
    }
  }
}
