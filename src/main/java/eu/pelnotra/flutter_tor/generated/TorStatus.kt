/*
 * Carries the Tor daemon's state over the message channel as a five-item list. fromList and toList
 * use the same fixed order: isRunning, socksAddress, bootstrapProgress, circuitSummary, lastError.
 * equals and hashCode compare those lists, so the order here must stay in step with the Dart side.
 */
package eu.pelnotra.flutter_tor.generated

/** The Tor daemon's state as the Dart side sees it. */
data class TorStatus (
  val isRunning: Boolean,
  val socksAddress: String? = null,
  val bootstrapProgress: Long,
  val circuitSummary: String? = null,
  val lastError: String? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TorStatus {
      // The casts fail on a missing or mistyped item. Only socksAddress, circuitSummary and
      // lastError may be null.
      val isRunning = pigeonVar_list[0] as Boolean
      val socksAddress = pigeonVar_list[1] as String?
      val bootstrapProgress = pigeonVar_list[2] as Long
      // bootstrapProgress comes back as Long, not Int, to match the Long the codec reads for whole
      // numbers.
      val circuitSummary = pigeonVar_list[3] as String?
      val lastError = pigeonVar_list[4] as String?
      return TorStatus(isRunning, socksAddress, bootstrapProgress, circuitSummary, lastError)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      isRunning,
      socksAddress,
      bootstrapProgress,
      circuitSummary,
      lastError,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TorStatus) {
      return false
    }
    if (this === other) {
      return true
    }
    return TorApiPigeonUtils.deepEquals(toList(), other.toList())
   }

  override fun hashCode(): Int = toList().hashCode()
}
