/*
 * Carries one suggestion over the channel as a five-element list in field order, and compares
 * suggestions by that list's content.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

/** One entry of the address bar's suggestion list. */
data class GeckoSuggestion (
  val id: String,
  val type: GeckoSuggestionType,
  val score: Long,
  val title: String? = null,
  val description: String? = null
)
 {
  companion object {
    /**
     * Reads places 0 to 4 as toList writes them; a shorter list or a wrong type throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): GeckoSuggestion {
      val id = pigeonVar_list[0] as String
      val type = pigeonVar_list[1] as GeckoSuggestionType
      val score = pigeonVar_list[2] as Long
      val title = pigeonVar_list[3] as String?
      val description = pigeonVar_list[4] as String?
      return GeckoSuggestion(id, type, score, title, description)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      id,
      type,
      score,
      title,
      description,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is GeckoSuggestion) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  /**
   * List hashing agrees with deepEquals here, since no field is an array.
   */
  override fun hashCode(): Int = toList().hashCode()
}
