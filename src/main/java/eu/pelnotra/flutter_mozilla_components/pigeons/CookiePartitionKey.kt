/*
 * Wraps one topLevelSite string and moves it to and from a one-element list. Equality, hashing and
 * fromList all work through that list's single slot.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class CookiePartitionKey(
  val topLevelSite: String
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): CookiePartitionKey {
      // Index 0 must hold a non-null String. A missing element or a value of another type makes
      // this throw.
      val topLevelSite = pigeonVar_list[0] as String
      return CookiePartitionKey(topLevelSite)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      topLevelSite,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is CookiePartitionKey) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "CookiePartitionKey(topLevelSite=$topLevelSite)"
  }
}
