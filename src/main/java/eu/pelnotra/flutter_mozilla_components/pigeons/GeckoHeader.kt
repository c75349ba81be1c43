/*
 * Holds one header name and value and moves them across the channel as a two-entry list, with key
 * at index 0 and value at index 1. Equality and hashing both work on that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class GeckoHeader (
  val key: String,
  val value: String
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GeckoHeader {
      val key = pigeonVar_list[0] as String
      val value = pigeonVar_list[1] as String
      return GeckoHeader(key, value)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      key,
      value,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GeckoHeader) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "GeckoHeader(key=$key, value=$value)"
  }
}
