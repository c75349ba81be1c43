package eu.pelnotra.flutter_mozilla_components.pigeons

/** What a page shows of itself, recorded against its url: its title and preview image. */
data class PageObservation (
  val title: String? = null,
  val previewImageUrl: String? = null
) {
  fun toList(): List<Any?> {
    return listOf(
      title,
      previewImageUrl,
    )
  }
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): PageObservation {
      val title = pigeonVar_list[0] as String?
      val previewImageUrl = pigeonVar_list[1] as String?
      return PageObservation(title, previewImageUrl)
    }
  }
}
