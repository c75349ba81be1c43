/*
 * Carries sync account state: the auth, syncing and reauth flags, optional identity and last sync
 * time, and per-engine statuses. It converts this to and from a seven-slot list in constructor
 * order, which equality and hashing reuse.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SyncAccountInfo(
  val authenticated: Boolean,
  val syncing: Boolean,
  val needsReauth: Boolean,
  val email: String? = null,
  val displayName: String? = null,
  val lastSyncedAt: Long? = null,
  val engines: List<SyncEngineStatus>
)
{
  companion object
  {
    fun fromList(pigeonVar_list: List<Any?>): SyncAccountInfo
    {
      val authenticated = pigeonVar_list[0] as Boolean
      val syncing = pigeonVar_list[1] as Boolean
      val needsReauth = pigeonVar_list[2] as Boolean
      val email = pigeonVar_list[3] as String?
      val displayName = pigeonVar_list[4] as String?
      val lastSyncedAt = pigeonVar_list[5] as Long?
      val engines = pigeonVar_list[6] as List<SyncEngineStatus>
      // The engines cast checks only that the slot is a List. Its elements are not verified as
      // SyncEngineStatus until they are read, and a null in that slot throws.
      return SyncAccountInfo(authenticated, syncing,
        needsReauth, email, displayName, lastSyncedAt,
        engines)
    }
  }
  fun toList(): List<Any?>
  {
    return listOf(authenticated, syncing, needsReauth,
      email, displayName, lastSyncedAt, engines)
  }
  override fun equals(o: Any?): Boolean
  {
    if (o !is SyncAccountInfo)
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
