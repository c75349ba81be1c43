/*
 * Describes a web resource to share by URL, optional content type, private flag and optional
 * referrer, converted to and from a four-slot list in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class ShareInternetResourceState (
  val url: String,
  val contentType: String? = null,
  val private: Boolean,
  val referrerUrl: String? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ShareInternetResourceState {
      // Slots 0 and 2 must be non-null and of the right type or the cast throws; slots 1 and 3 may
      // be null.
      val url = pigeonVar_list[0] as String
      val contentType = pigeonVar_list[1] as String?
      val private = pigeonVar_list[2] as Boolean
      val referrerUrl = pigeonVar_list[3] as String?
      return ShareInternetResourceState(url, contentType, private, referrerUrl)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      url,
      contentType,
      private,
      referrerUrl,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ShareInternetResourceState) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
