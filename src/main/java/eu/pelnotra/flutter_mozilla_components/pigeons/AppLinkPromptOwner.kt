package eu.pelnotra.flutter_mozilla_components.pigeons

/** The navigation a pending app-link prompt holds: the tab it came from and the url an app handles. */
data class AppLinkPromptOwner(
  val tabId: String,
  val url: String
) {
  fun toList(): List<Any?> {
    return listOf(
      tabId,
      url,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): AppLinkPromptOwner {
      val tabId = pigeonVar_list[0] as String
      val url = pigeonVar_list[1] as String
      return AppLinkPromptOwner(tabId, url)
    }
  }
}
