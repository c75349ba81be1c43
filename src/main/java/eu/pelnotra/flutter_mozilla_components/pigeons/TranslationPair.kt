/*
 * Names a source and a target language as two required strings, serialized as a two-element list
 * with the source first. Swapping the order in only one of fromList or toList would silently
 * exchange the two languages. Both values are Strings, so the casts cannot tell them apart.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class TranslationPair(
  val fromLanguage: String,
  val toLanguage: String
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): TranslationPair {
      val fromLanguage = pigeonVar_list[0] as String
      val toLanguage = pigeonVar_list[1] as String
      return TranslationPair(fromLanguage, toLanguage)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      fromLanguage,
      toLanguage,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TranslationPair) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "TranslationPair(fromLanguage=" + fromLanguage + ", toLanguage=" + toLanguage + ")"
}
