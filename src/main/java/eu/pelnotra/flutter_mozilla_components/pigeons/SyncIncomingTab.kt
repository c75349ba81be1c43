/*
 * Describes a tab received from another device: its title and URL, plus the optional sender id and
 * name. It converts these to and from a four-slot list in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SyncIncomingTab(
  val title: String,
  val url: String,
  val fromDeviceId: String? = null,
  val fromDeviceName: String? = null
)
{
  companion object
  {
    fun fromList(pigeonVar_list: List<Any?>): SyncIncomingTab
    {
      val title = pigeonVar_list[0] as String
      val url = pigeonVar_list[1] as String
      // The sender slots may be null, but title and url at indices 0 and 1 must be non-null
      // Strings or the cast throws.
      val fromDeviceId = pigeonVar_list[2] as String?
      val fromDeviceName = pigeonVar_list[3] as String?
      return SyncIncomingTab(title, url, fromDeviceId,
        fromDeviceName)
    }
  }
  fun toList(): List<Any?>
  {
    return listOf(title, url, fromDeviceId, fromDeviceName)
  }
  override fun equals(o: Any?): Boolean
  {
    if (o !is SyncIncomingTab)
    {
      return false
    }
    if (this === o)
    {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(),
      o.toList())
  }
  override fun hashCode(): Int = toList().hashCode()
}
