/*
 * Pairs a sync engine with its enabled flag and maps the pair to and from a two-slot list, engine
 * first.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SyncEngineStatus(
  val engine: SyncEngineValue,
  val enabled: Boolean
)
{
  companion object
  {
    fun fromList(pigeonVar_list: List<Any?>): SyncEngineStatus
    {
      val engine = pigeonVar_list[0] as SyncEngineValue
      val enabled = pigeonVar_list[1] as Boolean
      return SyncEngineStatus(engine, enabled)
    }
  }
  fun toList(): List<Any?>
  {
    return listOf(engine, enabled)
  }
  /**
   * Rejects other types, returns early on identity, and then compares both toList results through
   * GeckoPigeonUtils.deepEquals.
   */
  override fun equals(o: Any?): Boolean
  {
    if (o !is SyncEngineStatus)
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
