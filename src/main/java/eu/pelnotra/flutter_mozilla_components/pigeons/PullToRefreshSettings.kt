package eu.pelnotra.flutter_mozilla_components.pigeons

/** Pull to refresh: how far the page is pulled down before it reloads, and whether pulling reloads at all. */
data class PullToRefreshSettings (
  val triggerDistance: Double,
  val enabled: Boolean
) {
  fun toList(): List<Any?> {
    return listOf(
      triggerDistance,
      enabled,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): PullToRefreshSettings {
      val triggerDistance = pigeonVar_list[0] as Double
      val enabled = pigeonVar_list[1] as Boolean
      return PullToRefreshSettings(triggerDistance, enabled)
    }
  }
}
