/*
 * Records one visit to a URL, with its time, type and remote flag, plus an optional title, preview
 * image and content id. It uses a seven-slot list whose positions fromList and toList must agree
 * on. Required and optional fields are interleaved, so the slot order decides what each index
 * holds, not the constructor's named defaults.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class VisitInfo(
  val url: String,
  val title: String? = null,
  val visitTime: Long,
  val visitType: VisitType,
  val previewImageUrl: String? = null,
  val isRemote: Boolean,
  val contentId: String? = null
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): VisitInfo {
      // Slots 0, 2, 3 and 5 use non-null casts and throw on null. Slot 2 must already hold a Long,
      // so an Int of the same number would fail.
      val url = pigeonVar_list[0] as String
      val title = pigeonVar_list[1] as String?
      val visitTime = pigeonVar_list[2] as Long
      val visitType = pigeonVar_list[3] as VisitType
      val previewImageUrl = pigeonVar_list[4] as String?
      val isRemote = pigeonVar_list[5] as Boolean
      val contentId = pigeonVar_list[6] as String?
      return VisitInfo(url, title, visitTime, visitType, previewImageUrl, isRemote, contentId)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      url,
      title,
      visitTime,
      visitType,
      previewImageUrl,
      isRemote,
      contentId,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is VisitInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "VisitInfo(url=" + url + ", title=" + title + ", visitTime=" + visitTime + ", visitType=" + visitType + ", previewImageUrl=" + previewImageUrl + ", isRemote=" + isRemote + ", contentId=" + contentId + ")"
}
