/*
 * Identifies a history metadata record by url, with an optional search term and referrer. It
 * round-trips through a three-element list in that order, which also drives equality and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class HistoryMetadataKey (
  val url: String,
  val searchTerm: String? = null,
  val referrerUrl: String? = null
) {
  fun toList(): List<Any?> {
    return listOf(
      url,
      searchTerm,
      referrerUrl,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is HistoryMetadataKey) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }
  override fun hashCode(): Int = toList().hashCode()
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): HistoryMetadataKey {
      val url = pigeonVar_list[0] as String
      // Only url is required; a null at index 1 or 2 gives a key with that field null.
      val searchTerm = pigeonVar_list[1] as String?
      val referrerUrl = pigeonVar_list[2] as String?
      return HistoryMetadataKey(url, searchTerm, referrerUrl)
    }
  }
}
