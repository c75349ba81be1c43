/*
 * Describes a web extension by its required id, plus an optional title, enabled state, badge text
 * and two badge colours. These are converted to and from a six-slot list in that order. Only
 * extensionId is required, so a list with a String in slot 0 and nulls elsewhere is accepted.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class WebExtensionData(
  val extensionId: String,
  val title: String? = null,
  val enabled: Boolean? = null,
  val badgeText: String? = null,
  val badgeTextColor: Long? = null,
  val badgeBackgroundColor: Long? = null
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): WebExtensionData {
      val extensionId = pigeonVar_list[0] as String
      val title = pigeonVar_list[1] as String?
      val enabled = pigeonVar_list[2] as Boolean?
      val badgeText = pigeonVar_list[3] as String?
      val badgeTextColor = pigeonVar_list[4] as Long?
      val badgeBackgroundColor = pigeonVar_list[5] as Long?
      return WebExtensionData(extensionId, title, enabled, badgeText, badgeTextColor, badgeBackgroundColor)
    }
  }
  /**
   * toList emits the same six slots in the same order, so the colour Longs go back out as they
   * came in, without being interpreted here.
   */
  fun toList(): List<Any?> {
    return listOf<Any?>(
      extensionId,
      title,
      enabled,
      badgeText,
      badgeTextColor,
      badgeBackgroundColor,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is WebExtensionData) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "WebExtensionData(extensionId=" + extensionId + ", title=" + title + ", enabled=" + enabled + ", badgeText=" + badgeText + ", badgeTextColor=" + badgeTextColor + ", badgeBackgroundColor=" + badgeBackgroundColor + ")"
}
