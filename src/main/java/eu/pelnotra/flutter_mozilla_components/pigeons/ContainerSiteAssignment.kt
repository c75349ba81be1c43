/*
 * Holds a request id, an optional tab id and origin url, a url and a blocked flag. It converts
 * them to and from a five-element list, in the order fromList reads and toList writes, which
 * equals and hashCode also compare.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class ContainerSiteAssignment (
  val requestId: String,
  val tabId: String? = null,
  val originUrl: String? = null,
  val url: String,
  val blocked: Boolean
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ContainerSiteAssignment {
      // Only tabId and originUrl may be null, so a null at index 0, 3 or 4 makes its cast throw.
      val requestId = pigeonVar_list[0] as String
      val tabId = pigeonVar_list[1] as String?
      val originUrl = pigeonVar_list[2] as String?
      val url = pigeonVar_list[3] as String
      val blocked = pigeonVar_list[4] as Boolean
      return ContainerSiteAssignment(requestId, tabId, originUrl, url, blocked)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      requestId,
      tabId,
      originUrl,
      url,
      blocked,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ContainerSiteAssignment) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "ContainerSiteAssignment(requestId=$requestId, tabId=$tabId, originUrl=$originUrl, url=$url, blocked=$blocked)"
  }
}
