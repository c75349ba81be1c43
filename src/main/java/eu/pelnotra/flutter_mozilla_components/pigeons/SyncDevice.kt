/*
 * Describes one sync device by id and display name, and by whether it is the current device and
 * can receive tabs. It converts these to and from a four-slot list in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SyncDevice(
  val deviceId: String,
  val displayName: String,
  val isCurrentDevice: Boolean,
  val canSendTab: Boolean
)
{
  companion object
  {
    fun fromList(pigeonVar_list: List<Any?>): SyncDevice
    {
      // All four slots must be present and non-null with the cast types, or construction throws.
      val deviceId = pigeonVar_list[0] as String
      val displayName = pigeonVar_list[1] as String
      val isCurrentDevice = pigeonVar_list[2] as Boolean
      val canSendTab = pigeonVar_list[3] as Boolean
      return SyncDevice(deviceId, displayName, isCurrentDevice,
        canSendTab)
    }
  }
  fun toList(): List<Any?>
  {
    return listOf(deviceId, displayName, isCurrentDevice,
      canSendTab)
  }
  override fun equals(o: Any?): Boolean
  {
    if (o !is SyncDevice)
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
