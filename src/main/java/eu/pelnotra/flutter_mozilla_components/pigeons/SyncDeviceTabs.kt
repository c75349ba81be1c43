/*
 * Groups one device's id and name with its remote tabs. It converts them to and from a three-slot
 * list, which equals and hashCode also compare.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SyncDeviceTabs(
  val deviceId: String,
  val deviceName: String,
  val tabs: List<SyncRemoteTab>
)
{
  companion object
  {
    fun fromList(pigeonVar_list: List<Any?>): SyncDeviceTabs
    {
      val deviceId = pigeonVar_list[0] as String
      val deviceName = pigeonVar_list[1] as String
      // This cast checks only that the slot is a List, not that each element is a SyncRemoteTab.
      val tabs = pigeonVar_list[2] as List<SyncRemoteTab>
      return SyncDeviceTabs(deviceId, deviceName, tabs)
    }
  }
  fun toList(): List<Any?>
  {
    return listOf(deviceId, deviceName, tabs)
  }
  override fun equals(o: Any?): Boolean
  {
    if (o !is SyncDeviceTabs)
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
