/*
 * Carries one remote tab's title, address, optional icon, last-use time and inactive flag over the
 * message channel. toList flattens it to five slots and fromList rebuilds it in the same order.
 * Because this is a plain class, equals and hashCode are written out over that list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class SyncRemoteTab(
  val title: String,
  val url: String,
  val iconUrl: String? = null,
  val lastUsed: Long,
  val inactive: Boolean
) {
  companion object {
    @Suppress("LocalVariableName")
    fun fromList(pigeonVar_list: List<Any?>): SyncRemoteTab {
      val title = pigeonVar_list[0] as String
      val url = pigeonVar_list[1] as String
      val iconUrl = pigeonVar_list[2] as String?
      val lastUsed = pigeonVar_list[3] as Long
      val inactive = pigeonVar_list[4] as Boolean
      return SyncRemoteTab(title, url, iconUrl, lastUsed, inactive)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      title,
      url,
      iconUrl,
      lastUsed,
      inactive,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is SyncRemoteTab) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }
  override fun hashCode(): Int = toList().hashCode()
  override fun toString(): String = "SyncRemoteTab(title=$title, url=$url, iconUrl=$iconUrl, lastUsed=$lastUsed, inactive=$inactive)"
}
