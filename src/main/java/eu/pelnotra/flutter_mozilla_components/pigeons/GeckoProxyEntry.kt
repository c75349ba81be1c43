package eu.pelnotra.flutter_mozilla_components.pigeons

/** One proxy of a routing snapshot: its id (as the snapshot's maps name it), type (http, socks, ...), host and port. */
data class GeckoProxyEntry(
  val id: String,
  val type: String,
  val host: String,
  val port: Long
) {
  fun toList(): List<Any?> {
    return listOf(
      id,
      type,
      host,
      port,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): GeckoProxyEntry {
      val id = pigeonVar_list[0] as String
      val type = pigeonVar_list[1] as String
      val host = pigeonVar_list[2] as String
      val port = pigeonVar_list[3] as Long
      return GeckoProxyEntry(id, type, host, port)
    }
  }
}
