/*
 * Identifies an add-on collection by three strings and converts to and from a three-item list in
 * the order serverURL, collectionUser, collectionName.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class AddonCollection (
    val serverURL: String,
    val collectionUser: String,
    val collectionName: String
) {
    /**
     * Serialize this class into a List
     */
    fun toList(): List<Any?> {
        return listOf(
            serverURL,
            collectionUser,
            collectionName
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is AddonCollection) {
            return false
        }
        if (this === other) {
            return true
        }
        // Compares field by field through the list form, so two instances built from the same
        // three strings are equal; a non-AddonCollection or null returns false before the identity
        // check.
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()

    override fun toString(): String {
        return "AddonCollection(serverURL=" + serverURL + ", collectionUser=" + collectionUser + ", collectionName=" + collectionName + ")"
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(pigeonVar_list: List<Any?>): AddonCollection {
            val serverURL = pigeonVar_list[0] as String
            val collectionUser = pigeonVar_list[1] as String
            val collectionName = pigeonVar_list[2] as String
            return AddonCollection(serverURL, collectionUser, collectionName)
        }
    }
}
