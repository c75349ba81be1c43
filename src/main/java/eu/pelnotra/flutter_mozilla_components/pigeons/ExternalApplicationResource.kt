/*
 * Describes an external application resource by a required platform string plus optional url, id
 * and minVersion. These are converted to and from a four-slot list in that fixed order, and
 * equality and hashing compare those lists.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class ExternalApplicationResource(
  val platform: String,
  val url: String? = null,
  val id: String? = null,
  val minVersion: String? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ExternalApplicationResource {
      val platform = pigeonVar_list[0] as String
      // Slots 1 to 3 may be null. For example, listOf("p", null, null, null) gives a resource with
      // only platform set.
      val url = pigeonVar_list[1] as String?
      val id = pigeonVar_list[2] as String?
      val minVersion = pigeonVar_list[3] as String?
      return ExternalApplicationResource(platform, url, id, minVersion)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      platform,
      url,
      id,
      minVersion,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ExternalApplicationResource) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "ExternalApplicationResource(platform=$platform, url=$url, id=$id, minVersion=$minVersion)"
  }
}
