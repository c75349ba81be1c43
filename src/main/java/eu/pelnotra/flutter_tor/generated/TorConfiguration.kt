/*
 * Holds the settings passed in to start Tor: the transport, bridge lines, optional country strings
 * and a strict-nodes flag. It crosses the channel as a five-element list in field order. fromList
 * reads back the same positions, and equality and hashing both work on that list.
 */
package eu.pelnotra.flutter_tor.generated

/**
 * Represents the configuration for starting the Tor daemon.
 */
data class TorConfiguration (
  val transport: TransportType,
  val bridgeLines: List<String>,
  val entryNodeCountries: String? = null,
  val exitNodeCountries: String? = null,
  val strictNodes: Boolean? = null
)
{
  companion object {
    /**
     * Index order must match toList. A wrong element type throws on the cast, and the element
     * types of bridgeLines are not checked here.
     */
    fun fromList(pigeonVar_list: List<Any?>): TorConfiguration {
      val transport = pigeonVar_list[0] as TransportType
      val bridgeLines = pigeonVar_list[1] as List<String>
      val entryNodeCountries = pigeonVar_list[2] as String?
      val exitNodeCountries = pigeonVar_list[3] as String?
      val strictNodes = pigeonVar_list[4] as Boolean?
      return TorConfiguration(transport, bridgeLines, entryNodeCountries, exitNodeCountries, strictNodes)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      transport,
      bridgeLines,
      entryNodeCountries,
      exitNodeCountries,
      strictNodes,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TorConfiguration) {
      return false
    }
    if (this === other) {
      return true
    }
    // Goes through deepEquals so bridgeLines and other nested values compare by content.
    return TorApiPigeonUtils.deepEquals(toList(), other.toList())
   }

  /**
   * Hashes the same list equals compares, keeping equal configurations' hashes equal.
   */
  override fun hashCode(): Int = toList().hashCode()
}
