/*
 * Describes one bookmark tree entry and converts it to and from a nine-element list. fromList and
 * toList share one index order, and equals and hashCode both work on that list, so a field added
 * to one side must be added at the same index on the other.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class BookmarkNode (
  val type: BookmarkNodeType,
  val guid: String,
  val parentGuid: String? = null,
  val position: Long? = null,
  val title: String? = null,
  val url: String? = null,
  val dateAdded: Long,
  val lastModified: Long,
  val children: List<Any?>? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): BookmarkNode {
      // type, guid, dateAdded and lastModified are non-null, so a null at index 0, 1, 6 or 7 makes
      // its cast throw.
      val type = pigeonVar_list[0] as BookmarkNodeType
      val guid = pigeonVar_list[1] as String
      val parentGuid = pigeonVar_list[2] as String?
      val position = pigeonVar_list[3] as Long?
      val title = pigeonVar_list[4] as String?
      val url = pigeonVar_list[5] as String?
      val dateAdded = pigeonVar_list[6] as Long
      val lastModified = pigeonVar_list[7] as Long
      // Children stay an untyped list whose entries pass through as they are and are not rebuilt
      // into BookmarkNode here.
      val children = pigeonVar_list[8] as List<Any?>?
      return BookmarkNode(type, guid, parentGuid, position, title, url, dateAdded, lastModified, children)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      type,
      guid,
      parentGuid,
      position,
      title,
      url,
      dateAdded,
      lastModified,
      children,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is BookmarkNode) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "BookmarkNode(type=$type, guid=$guid, parentGuid=$parentGuid, position=$position, title=$title, url=$url, dateAdded=$dateAdded, lastModified=$lastModified, children=$children)"
  }
}
