/*
 * Pairs a language code with its localized display name, both required, and converts the pair to
 * and from a two-element list. The order, code first, must match on both sides.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class TranslationLanguage(
  val code: String,
  val localizedDisplayName: String
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): TranslationLanguage {
      // Both casts are non-null, so a null or non-String in slot 0 or 1 throws here.
      val code = pigeonVar_list[0] as String
      val localizedDisplayName = pigeonVar_list[1] as String
      return TranslationLanguage(code, localizedDisplayName)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      code,
      localizedDisplayName,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TranslationLanguage) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "TranslationLanguage(code=" + code + ", localizedDisplayName=" + localizedDisplayName + ")"
}
