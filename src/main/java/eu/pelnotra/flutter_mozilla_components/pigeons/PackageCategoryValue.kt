/*
 * Wraps one Long under the name value and moves it through a one-slot list; equality and hashing
 * run over that list, so instances with the same number are equal and hash alike.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class PackageCategoryValue (
  val value: Long
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): PackageCategoryValue {
      val value = pigeonVar_list[0] as Long
      return PackageCategoryValue(value)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      value,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is PackageCategoryValue) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
