/*
 * Wraps a single URL in a value that converts to and from a one-element list, with equality,
 * hashing and text output all derived from that list or the url field.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class TrackingProtectionException(
  val url: String
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): TrackingProtectionException {
      // Throws if slot 0 is null or not a String; any later slots are ignored.
      val url = pigeonVar_list[0] as String
      return TrackingProtectionException(url)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      url,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TrackingProtectionException) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "TrackingProtectionException(url=" + url + ")"
}
