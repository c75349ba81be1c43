/*
 * Holds a restorable set of tabs and the optional selected tab id, converted to and from a
 * two-item positional list that also drives equality and hashing.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class RecoverableBrowserState(val tabs: List<RecoverableTab?>, val selectedTabId: String? = null) {
    companion object {
        fun fromList(pigeonVar_list: List<Any?>): RecoverableBrowserState {
            // tabs must be a non-null List whose items are already RecoverableTab objects or null;
            // selectedTabId may be null.
            val tabs = pigeonVar_list[0] as List<RecoverableTab?>
            val selectedTabId = pigeonVar_list[1] as String?
            return RecoverableBrowserState(tabs, selectedTabId)
        }
    }
    fun toList(): List<Any?> {
        return listOf<Any?>(
            tabs,
            selectedTabId,
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is RecoverableBrowserState) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = "RecoverableBrowserState(tabs=$tabs, selectedTabId=$selectedTabId)"
}
