/*
 * Pairs a tab's optional session state JSON with its TabState and converts both to and from a
 * two-slot positional list.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

data class RecoverableTab (
  val engineSessionStateJson: String? = null,
  val state: TabState

) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): RecoverableTab {
      // Indices must match the order toList writes; a null or non-TabState value in slot 1 throws
      // on the cast.
      val engineSessionStateJson = pigeonVar_list[0] as String?
      val state = pigeonVar_list[1] as TabState
      return RecoverableTab(engineSessionStateJson, state)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      engineSessionStateJson,
      state,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is RecoverableTab) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

  override fun hashCode(): Int = toList().hashCode()
}
