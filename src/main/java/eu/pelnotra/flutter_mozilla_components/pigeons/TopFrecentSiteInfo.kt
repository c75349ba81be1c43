/*
 * Carries a URL and an optional title in a form that converts to and from a positional list.
 * fromList reads slots 0 and 1, and toList writes them back in the same order. equals and hashCode
 * both work on that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class TopFrecentSiteInfo(
  val url: String,
  val title: String? = null
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): TopFrecentSiteInfo {
      val url = pigeonVar_list[0] as String
      val title = pigeonVar_list[1] as String?
      return TopFrecentSiteInfo(url, title)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      url,
      title,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TopFrecentSiteInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "TopFrecentSiteInfo(url=" + url + ", title=" + title + ")"
}
