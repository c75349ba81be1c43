/*
 * Pairs an id with an optional caller and round-trips them through a two-slot list. fromList,
 * toList, equals and hashCode all share its order: id, then caller.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SourceValue(
  val id: Long,
  val caller: ExternalPackage? = null
)
{
  companion object
  {
    fun fromList(pigeonVar_list: List<Any?>): SourceValue
    {
      // A null or non-Long id slot throws, but caller may be null.
      val id = pigeonVar_list[0] as Long
      val caller = pigeonVar_list[1] as ExternalPackage?
      return SourceValue(id, caller)
    }
  }
  fun toList(): List<Any?>
  {
    return listOf(id, caller)
  }
  override fun equals(o: Any?): Boolean
  {
    if (o !is SourceValue)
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
