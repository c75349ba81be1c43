/*
 * Carries whether a connection is secure plus its host and issuer, converting to and from a
 * three-slot list in that order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class SecurityInfoState (
  val secure: Boolean,
  val host: String,
  val issuer: String
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): SecurityInfoState {
      val secure = pigeonVar_list[0] as Boolean
      val host = pigeonVar_list[1] as String
      val issuer = pigeonVar_list[2] as String
      return SecurityInfoState(secure, host, issuer)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      secure,
      host,
      issuer,
    )
  }
  /**
   * Equality and hashCode both go through toList, so a new field must be added to toList to keep
   * them consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is SecurityInfoState) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
