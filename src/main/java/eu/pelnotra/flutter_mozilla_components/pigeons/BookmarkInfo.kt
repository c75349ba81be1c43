/*
 * Holds an optional bookmark location and content and converts it to and from a four-element list.
 * fromList reads by index and toList writes in the same order, and equality and hashing work on
 * that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class BookmarkInfo (
  val parentGuid: String? = null,
  val position: Long? = null,
  val title: String? = null,
  val url: String? = null
)
{
  companion object {
    /**
     * Every field may be null, so any list of at least four entries with the cast types succeeds.
     * A shorter list throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): BookmarkInfo {
      val parentGuid = pigeonVar_list[0] as String?
      val position = pigeonVar_list[1] as Long?
      val title = pigeonVar_list[2] as String?
      val url = pigeonVar_list[3] as String?
      return BookmarkInfo(parentGuid, position, title, url)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      parentGuid,
      position,
      title,
      url,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is BookmarkInfo) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "BookmarkInfo(parentGuid=$parentGuid, position=$position, title=$title, url=$url)"
  }
}
