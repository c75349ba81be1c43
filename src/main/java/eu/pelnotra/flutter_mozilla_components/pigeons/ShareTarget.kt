/*
 * Describes a share target by its action, optional method and encoding type, and optional nested
 * ShareTargetParams, converted to and from a four-slot list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class ShareTarget (
  val action: String,
  val method: String? = null,
  val encType: String? = null,
  val params: ShareTargetParams? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ShareTarget {
      val action = pigeonVar_list[0] as String
      val method = pigeonVar_list[1] as String?
      val encType = pigeonVar_list[2] as String?
      val params = pigeonVar_list[3] as ShareTargetParams?
      return ShareTarget(action, method, encType, params)
    }
  }
  /**
   * params goes into the list as the object itself, not as its own list, so fromList expects a
   * ShareTargetParams or null in slot 3.
   */
  fun toList(): List<Any?> {
    return listOf(
      action,
      method,
      encType,
      params,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ShareTarget) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
