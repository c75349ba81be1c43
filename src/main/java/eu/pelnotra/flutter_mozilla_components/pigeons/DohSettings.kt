/*
 * Bundles a mode, two provider URLs and an exceptions list into a four-slot list and back. The
 * slot order in fromList and toList must stay the same, because equals and hashCode compare the
 * lists built by toList.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class DohSettings(
  val dohSettingsMode: DohSettingsMode,
  val dohProviderUrl: String,
  val dohDefaultProviderUrl: String,
  val dohExceptionsList: List<String>
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): DohSettings {
      val mode = pigeonVar_list[0] as DohSettingsMode
      val dohProviderUrl = pigeonVar_list[1] as String
      val dohDefaultProviderUrl = pigeonVar_list[2] as String
      // This cast checks only that the value is a List. Its elements are not checked as Strings
      // until they are read.
      val dohExceptionsList = pigeonVar_list[3] as List<String>
      return DohSettings(mode, dohProviderUrl, dohDefaultProviderUrl, dohExceptionsList)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      dohSettingsMode,
      dohProviderUrl,
      dohDefaultProviderUrl,
      dohExceptionsList,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is DohSettings) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "DohSettings(dohSettingsMode=$dohSettingsMode, dohProviderUrl=$dohProviderUrl, dohDefaultProviderUrl=$dohDefaultProviderUrl, dohExceptionsList=$dohExceptionsList)"
  }
}
