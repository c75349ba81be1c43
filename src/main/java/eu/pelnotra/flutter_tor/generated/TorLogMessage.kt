/*
 * Carries one line of the Tor daemon's log over the message channel as a two-item list. fromList
 * reads the items by position, severity first and then the message, and toList writes them back in
 * that same order.
 */
package eu.pelnotra.flutter_tor.generated

/** One line of the Tor daemon's log. */
data class TorLogMessage (
  val severity: String,
  val message: String
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TorLogMessage {
      val severity = pigeonVar_list[0] as String
      val message = pigeonVar_list[1] as String
      return TorLogMessage(severity, message)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      severity,
      message,
    )
  }
  /**
   * Equality and hashCode both go through toList, so two messages with the same severity and text
   * are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is TorLogMessage) {
      return false
    }
    if (this === other) {
      return true
    }
    return TorApiPigeonUtils.deepEquals(toList(), other.toList())
   }

  override fun hashCode(): Int = toList().hashCode()
}
