/*
 * Carries an id, a title and an optional SelectionPattern as a three-slot list. fromList reads the
 * slots back in the order toList writes them, and equality and hashing compare those lists.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class CustomSelectionAction(
  val id: String,
  val title: String,
  val pattern: SelectionPattern? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): CustomSelectionAction {
      val id = pigeonVar_list[0] as String
      val title = pigeonVar_list[1] as String
      // A null at index 2 passes this nullable cast and gives an action with no pattern. id and
      // title must still be non-null Strings.
      val pattern = pigeonVar_list[2] as SelectionPattern?
      return CustomSelectionAction(id, title, pattern)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      id,
      title,
      pattern,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is CustomSelectionAction) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeckoPigeonUtils.deepEquals(toList(), other.toList())
  }

  override fun hashCode(): Int = toList().hashCode()

  override fun toString(): String {
    return "CustomSelectionAction(id=$id, title=$title, pattern=$pattern)"
  }
}
