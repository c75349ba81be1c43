/*
 * Records the most recent media URL, an access value and whether a media session is active,
 * converting to and from a three-slot list in matching order, with equality and hashing over that
 * list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class LastMediaAccessState (
  val lastMediaUrl: String,
  val lastMediaAccess: Long,
  val mediaSessionActive: Boolean
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): LastMediaAccessState {
      val lastMediaUrl = pigeonVar_list[0] as String
      val lastMediaAccess = pigeonVar_list[1] as Long
      val mediaSessionActive = pigeonVar_list[2] as Boolean
      return LastMediaAccessState(lastMediaUrl, lastMediaAccess, mediaSessionActive)
    }
  }
  /**
   * Typed List<Any> because none of the three fields can be null.
   */
  fun toList(): List<Any> {
    return listOf<Any>(
      lastMediaUrl,
      lastMediaAccess,
      mediaSessionActive,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is LastMediaAccessState) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
