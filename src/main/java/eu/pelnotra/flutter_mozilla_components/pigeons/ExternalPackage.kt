/*
 * Pairs a packageId with a PackageCategoryValue and moves both through a two-slot list, packageId
 * first. fromList, toList, equals and hashCode all depend on that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class ExternalPackage(
  val packageId: String,
  val category: PackageCategoryValue
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ExternalPackage {
      val packageId = pigeonVar_list[0] as String
      // Both slots are required. A null or a value of another type at index 1 makes this cast
      // throw.
      val category = pigeonVar_list[1] as PackageCategoryValue
      return ExternalPackage(packageId, category)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      packageId,
      category,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ExternalPackage) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "ExternalPackage(packageId=$packageId, category=$category)"
  }
}
