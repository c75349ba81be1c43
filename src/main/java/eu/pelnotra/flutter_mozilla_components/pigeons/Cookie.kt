/*
 * Mirrors a cookie's thirteen attributes and converts them to and from a thirteen-element list.
 * fromList reads the same positions toList writes, and equals and hashCode compare those lists, so
 * moving a field on one side breaks both round trips and equality.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class Cookie (
  val domain: String,
  val expirationDate: Long? = null,
  val firstPartyDomain: String,
  val hostOnly: Boolean,
  val httpOnly: Boolean,
  val name: String,
  val partitionKey: CookiePartitionKey? = null,
  val path: String,
  val secure: Boolean,
  val session: Boolean,
  val sameSite: CookieSameSiteStatus,
  val storeId: String,
  val value: String
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): Cookie {
      val domain = pigeonVar_list[0] as String
      // expirationDate and partitionKey are the only nullable fields. Every other index must hold
      // a non-null value of its cast type, or the cast throws.
      val expirationDate = pigeonVar_list[1] as Long?
      val firstPartyDomain = pigeonVar_list[2] as String
      val hostOnly = pigeonVar_list[3] as Boolean
      val httpOnly = pigeonVar_list[4] as Boolean
      val name = pigeonVar_list[5] as String
      val partitionKey = pigeonVar_list[6] as CookiePartitionKey?
      val path = pigeonVar_list[7] as String
      val secure = pigeonVar_list[8] as Boolean
      val session = pigeonVar_list[9] as Boolean
      // sameSite sits at index 10, between session and storeId, as in toList. The entry must
      // already be a CookieSameSiteStatus object, since no conversion from a raw value happens
      // here.
      val sameSite = pigeonVar_list[10] as CookieSameSiteStatus
      val storeId = pigeonVar_list[11] as String
      val value = pigeonVar_list[12] as String
      return Cookie(domain, expirationDate, firstPartyDomain, hostOnly, httpOnly, name, partitionKey, path, secure, session, sameSite, storeId, value)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      domain,
      expirationDate,
      firstPartyDomain,
      hostOnly,
      httpOnly,
      name,
      partitionKey,
      path,
      secure,
      session,
      sameSite,
      storeId,
      value,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is Cookie) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "Cookie(domain=$domain, expirationDate=$expirationDate, firstPartyDomain=$firstPartyDomain, hostOnly=$hostOnly, httpOnly=$httpOnly, name=$name, partitionKey=$partitionKey, path=$path, secure=$secure, session=$session, sameSite=$sameSite, storeId=$storeId, value=$value)"
  }
}
