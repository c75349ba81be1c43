/*
 * Carries a fetch result (url, numeric status, headers and raw body bytes) across the message
 * channel as a four-entry positional list. Because body is a ByteArray, hashing and printing use
 * the array's content rather than its identity.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class GeckoFetchResponse (
  val url: String,
  val status: Long,
  val headers: List<GeckoHeader>,
  val body: ByteArray
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GeckoFetchResponse {
      val url = pigeonVar_list[0] as String
      val status = pigeonVar_list[1] as Long
      val headers = pigeonVar_list[2] as List<GeckoHeader>
      val body = pigeonVar_list[3] as ByteArray
      return GeckoFetchResponse(url, status, headers, body)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      url,
      status,
      headers,
      body,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GeckoFetchResponse) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  /**
   * contentHashCode gives two responses with equal bytes the same hash. A plain array would hash
   * by identity.
   */
  override fun hashCode(): Int = listOf<Any?>(url, status, headers, body.contentHashCode()).hashCode()

  override fun toString(): String {
    return "GeckoFetchResponse(url=$url, status=$status, headers=$headers, body=${body.contentToString()})"
  }
}
