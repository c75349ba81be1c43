/*
 * Holds three optional language facts: a document tag, whether that document language is
 * supported, and a user-preferred tag. They are packed into and read from a three-slot list in
 * that fixed order. Every field may be null, so fromList accepts a list of three nulls, and toList
 * then returns three nulls.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class TranslationDetectedLanguages(
  val documentLangTag: String? = null,
  val supportedDocumentLang: Boolean? = null,
  val userPreferredLangTag: String? = null
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): TranslationDetectedLanguages {
      // Nullable casts let null pass through, but a non-null value of the wrong type still throws.
      val documentLangTag = pigeonVar_list[0] as String?
      val supportedDocumentLang = pigeonVar_list[1] as Boolean?
      val userPreferredLangTag = pigeonVar_list[2] as String?
      return TranslationDetectedLanguages(documentLangTag, supportedDocumentLang, userPreferredLangTag)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      documentLangTag,
      supportedDocumentLang,
      userPreferredLangTag,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TranslationDetectedLanguages) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "TranslationDetectedLanguages(documentLangTag=" + documentLangTag + ", supportedDocumentLang=" + supportedDocumentLang + ", userPreferredLangTag=" + userPreferredLangTag + ")"
}
