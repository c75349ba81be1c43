/*
 * Holds the settings for one fetch request and turns them into, and back from, the flat positional
 * list that the GeckoPigeonCodec channel carries. fromList reads each field at a fixed index, and
 * toList writes the fields back in that same order. The two methods must change together, or
 * values end up in the wrong fields. Equality and hashing are both built on toList.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

/** Request Model */
data class GeckoFetchRequest (
  /** The URL for the request */
  val url: String,
  val method: GeckoFetchMethod,
  val headers: List<GeckoHeader>,
  val connectTimeoutMillis: Long? = null,
  val readTimeoutMillis: Long? = null,
  val body: String? = null,
  val redirect: GeckoFetchRedircet,
  val cookiePolicy: GeckoFetchCookiePolicy,
  val useCaches: Boolean,
  val private: Boolean,
  val useOhttp: Boolean,
  val referrerUrl: String? = null,
  val conservative: Boolean
)
{
  companion object {
    /**
     * Needs at least thirteen entries in toList order. A shorter list throws
     * IndexOutOfBoundsException, and a wrong type throws ClassCastException. The timeouts, body
     * and referrerUrl entries may be null. The headers cast is unchecked, so its element types are
     * not verified here.
     */
    fun fromList(pigeonVar_list: List<Any?>): GeckoFetchRequest {
      val url = pigeonVar_list[0] as String
      val method = pigeonVar_list[1] as GeckoFetchMethod
      val headers = pigeonVar_list[2] as List<GeckoHeader>
      val connectTimeoutMillis = pigeonVar_list[3] as Long?
      val readTimeoutMillis = pigeonVar_list[4] as Long?
      val body = pigeonVar_list[5] as String?
      val redirect = pigeonVar_list[6] as GeckoFetchRedircet
      val cookiePolicy = pigeonVar_list[7] as GeckoFetchCookiePolicy
      val useCaches = pigeonVar_list[8] as Boolean
      val private = pigeonVar_list[9] as Boolean
      val useOhttp = pigeonVar_list[10] as Boolean
      val referrerUrl = pigeonVar_list[11] as String?
      val conservative = pigeonVar_list[12] as Boolean
      return GeckoFetchRequest(url, method, headers, connectTimeoutMillis, readTimeoutMillis, body, redirect, cookiePolicy, useCaches, private, useOhttp, referrerUrl, conservative)
    }
  }
  fun toList(): List<Any?> {
    // This order is the layout that fromList reads. For example, url is index 0, private is index
    // 9 and conservative is index 12.
    return listOf(
      url,
      method,
      headers,
      connectTimeoutMillis,
      readTimeoutMillis,
      body,
      redirect,
      cookiePolicy,
      useCaches,
      private,
      useOhttp,
      referrerUrl,
      conservative,
    )
  }
  /**
   * The type check comes first, so anything that is not a GeckoFetchRequest returns false. Field
   * comparison is handed to GeckoPigeonUtils.deepEquals over both lists.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is GeckoFetchRequest) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  /**
   * Hashes the field list element by element, so each header contributes its own hashCode.
   */
  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "GeckoFetchRequest(url=$url, method=$method, headers=$headers, connectTimeoutMillis=$connectTimeoutMillis, readTimeoutMillis=$readTimeoutMillis, body=$body, redirect=$redirect, cookiePolicy=$cookiePolicy, useCaches=$useCaches, private=$private, useOhttp=$useOhttp, referrerUrl=$referrerUrl, conservative=$conservative)"
  }
}
