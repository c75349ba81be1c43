/*
 * Bundles query-parameter stripping settings with a bounce-tracking protection mode and converts
 * them to and from a four-element list. fromList and toList share one index order, and equals and
 * hashCode are derived from that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class ContentBlocking (
  val queryParameterStripping: QueryParameterStripping,
  val queryParameterStrippingAllowList: String,
  val queryParameterStrippingStripList: String,
  val bounceTrackingProtectionMode: BounceTrackingProtectionMode
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ContentBlocking {
      // All four entries are required, so a null or a value of another type at any index makes its
      // cast throw. An empty list fails at index 0.
      val queryParameterStripping = pigeonVar_list[0] as QueryParameterStripping
      // The allow and strip lists each travel as a single string, not as a collection.
      val queryParameterStrippingAllowList = pigeonVar_list[1] as String
      val queryParameterStrippingStripList = pigeonVar_list[2] as String
      val bounceTrackingProtectionMode = pigeonVar_list[3] as BounceTrackingProtectionMode
      return ContentBlocking(queryParameterStripping, queryParameterStrippingAllowList, queryParameterStrippingStripList, bounceTrackingProtectionMode)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      queryParameterStripping,
      queryParameterStrippingAllowList,
      queryParameterStrippingStripList,
      bounceTrackingProtectionMode,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ContentBlocking) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "ContentBlocking(queryParameterStripping=$queryParameterStripping, queryParameterStrippingAllowList=$queryParameterStrippingAllowList, queryParameterStrippingStripList=$queryParameterStrippingStripList, bounceTrackingProtectionMode=$bounceTrackingProtectionMode)"
  }
}
