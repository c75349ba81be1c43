/*
 * Carries one required flag, downloadModel, in a one-element list form used for conversion,
 * equality and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class TranslationOptions(
  val downloadModel: Boolean
) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(pigeonVar_list: List<Any?>): TranslationOptions {
      // The cast to a non-null Boolean throws if slot 0 is null, so the flag has no unset state.
      val downloadModel = pigeonVar_list[0] as Boolean
      return TranslationOptions(downloadModel)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      downloadModel,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TranslationOptions) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String = "TranslationOptions(downloadModel=" + downloadModel + ")"
}
