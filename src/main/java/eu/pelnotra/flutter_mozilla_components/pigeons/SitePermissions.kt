/*
 * Holds one origin's permission states, two autoplay settings and a savedAt timestamp. It converts
 * them to and from a positional list of thirteen values. fromList reads by fixed index and toList
 * writes in the same order, so the two must stay aligned. equals and hashCode are both built from
 * toList, which ties equality to that order too.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SitePermissions(
  val origin: String,
  val camera: SitePermissionStatus? = null,
  val microphone: SitePermissionStatus? = null,
  val location: SitePermissionStatus? = null,
  val notification: SitePermissionStatus? = null,
  val persistentStorage: SitePermissionStatus? = null,
  val crossOriginStorageAccess:
    SitePermissionStatus? = null,
  val mediaKeySystemAccess:
    SitePermissionStatus? = null,
  val localDeviceAccess:
    SitePermissionStatus? = null,
  val localNetworkAccess:
    SitePermissionStatus? = null,
  val autoplayAudible: AutoplayStatus? = null,
  val autoplayInaudible:
    AutoplayStatus? = null,
  val savedAt: Long
)
{
  companion object
  {
    // Casts each slot by its position. A missing index or a value of the wrong type throws. Only
    // origin and savedAt must be non-null, because every other cast allows null.
    fun fromList(pigeonVar_list: List<Any?>):
        SitePermissions
    {
      val origin = pigeonVar_list[0] as String
      val camera = pigeonVar_list[1] as SitePermissionStatus?
      val microphone = pigeonVar_list[2] as SitePermissionStatus?
      val location = pigeonVar_list[3] as SitePermissionStatus?
      val notification = pigeonVar_list[4] as SitePermissionStatus?
      val persistentStorage = pigeonVar_list[5] as SitePermissionStatus?
      val crossOriginStorageAccess = pigeonVar_list[6] as
          SitePermissionStatus?
      val mediaKeySystemAccess = pigeonVar_list[7] as SitePermissionStatus?
      val localDeviceAccess = pigeonVar_list[8] as SitePermissionStatus?
      val localNetworkAccess = pigeonVar_list[9] as SitePermissionStatus?
      val autoplayAudible = pigeonVar_list[10] as AutoplayStatus?
      val autoplayInaudible = pigeonVar_list[11] as AutoplayStatus?
      val savedAt = pigeonVar_list[12] as Long
      // The argument order mirrors the constructor, so slot 0 becomes origin and slot 12 becomes
      // savedAt.
      return SitePermissions(origin, camera, microphone,
        location, notification, persistentStorage,
        crossOriginStorageAccess, mediaKeySystemAccess,
        localDeviceAccess, localNetworkAccess, autoplayAudible,
        autoplayInaudible, savedAt)
    }
  }
  fun toList(): List<Any?>
  {
    return listOf(origin, camera, microphone, location,
      notification, persistentStorage,
      crossOriginStorageAccess, mediaKeySystemAccess,
      localDeviceAccess, localNetworkAccess, autoplayAudible,
      autoplayInaudible, savedAt)
  }
  /**
   * The type check runs first, so null or any other class yields false before the identity or list
   * comparison.
   */
  override fun equals(o: Any?): Boolean
  {
    if (o !is SitePermissions)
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
