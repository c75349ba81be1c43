/*
 * Holds optional title, text and url strings and a list of ShareTargetFiles, converted to and from
 * a four-slot list in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class ShareTargetParams (
  val title: String? = null,
  val text: String? = null,
  val url: String? = null,
  val files: List<ShareTargetFiles?>
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ShareTargetParams {
      val title = pigeonVar_list[0] as String?
      val text = pigeonVar_list[1] as String?
      val url = pigeonVar_list[2] as String?
      val files = pigeonVar_list[3] as List<ShareTargetFiles?>
      // Reaching here means slot 3 held a non-null list, though its elements were not type-checked
      // by the unchecked cast.
      return ShareTargetParams(title, text, url, files)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      title,
      text,
      url,
      files,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ShareTargetParams) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
