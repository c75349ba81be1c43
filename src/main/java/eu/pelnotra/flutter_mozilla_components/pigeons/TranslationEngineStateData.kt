/*
 * Bundles an optional engine-support flag with optional source and target language lists,
 * converting them to and from a three-slot list. The nested lists are stored as they are rather
 * than flattened, so hashCode reaches each TranslationLanguage's own hashCode.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class TranslationEngineStateData(
  val isEngineSupported: Boolean? = null,
  val fromLanguages: List<TranslationLanguage?>? = null,
  val toLanguages: List<TranslationLanguage?>? = null
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): TranslationEngineStateData {
      // The list casts on slots 1 and 2 check only that the value is a List or null, not its
      // element types. A wrongly typed element therefore fails later, where it is read as a
      // TranslationLanguage.
      val isEngineSupported = pigeonVar_list[0] as Boolean?
      val fromLanguages = pigeonVar_list[1] as List<TranslationLanguage?>?
      val toLanguages = pigeonVar_list[2] as List<TranslationLanguage?>?
      return TranslationEngineStateData(isEngineSupported, fromLanguages, toLanguages)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      isEngineSupported,
      fromLanguages,
      toLanguages,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TranslationEngineStateData) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "TranslationEngineStateData(isEngineSupported=" + isEngineSupported + ", fromLanguages=" + fromLanguages + ", toLanguages=" + toLanguages + ")"
}
