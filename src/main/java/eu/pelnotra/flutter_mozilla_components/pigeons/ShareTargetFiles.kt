/*
 * Names a shared-file entry and its list of accepted types, converted to and from a two-slot list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class ShareTargetFiles (
  val name: String,
  val accept: List<String?>
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ShareTargetFiles {
      val name = pigeonVar_list[0] as String
      // Unchecked cast: only the list itself is checked here, not its String? elements.
      val accept = pigeonVar_list[1] as List<String?>
      return ShareTargetFiles(name, accept)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      name,
      accept,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is ShareTargetFiles) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
