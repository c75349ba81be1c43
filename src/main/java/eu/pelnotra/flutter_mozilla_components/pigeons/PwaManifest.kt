/*
 * Holds a web app manifest with sixteen fields and moves it through a positional list whose order
 * toList writes and fromList reads back. Nested icons, related applications and the share target
 * are kept in that list as objects rather than flattened. equals hands both toList forms to
 * GeckoPigeonUtils.deepEquals and hashCode hashes the same list, so both derive from toList.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

class PwaManifest(
    val startUrl: String,
    val name: String? = null,
    val shortName: String? = null,
    val display: String? = null,
    val themeColor: String? = null,
    val backgroundColor: String? = null,
    val scope: String? = null,
    val description: String? = null,
    val icons: List<PwaIcon?>,
    val dir: String? = null,
    val lang: String? = null,
    val orientation: String? = null,
    val relatedApplications: List<ExternalApplicationResource?>,
    val preferRelatedApplications: Boolean,
    val shareTarget: ShareTarget? = null,
    val currentUrl: String
) {
    companion object {
        fun fromList(pigeonVar_list: List<Any?>): PwaManifest {
            // Positions are fixed, with startUrl at 0 and currentUrl at 15, and a list of fewer
            // than sixteen items throws IndexOutOfBoundsException before the object is built.
            val startUrl = pigeonVar_list[0] as String
            val name = pigeonVar_list[1] as String?
            val shortName = pigeonVar_list[2] as String?
            val display = pigeonVar_list[3] as String?
            val themeColor = pigeonVar_list[4] as String?
            val backgroundColor = pigeonVar_list[5] as String?
            val scope = pigeonVar_list[6] as String?
            val description = pigeonVar_list[7] as String?
            val icons = pigeonVar_list[8] as List<PwaIcon?>
            val dir = pigeonVar_list[9] as String?
            val lang = pigeonVar_list[10] as String?
            val orientation = pigeonVar_list[11] as String?
            val relatedApplications = pigeonVar_list[12] as List<ExternalApplicationResource?>
            // The casts for icons and relatedApplications only require a non-null List and do not
            // verify element types; preferRelatedApplications at index 13 must be a non-null
            // Boolean.
            val preferRelatedApplications = pigeonVar_list[13] as Boolean
            // shareTarget may be null, but when present it must already be a ShareTarget instance,
            // not a raw list.
            val shareTarget = pigeonVar_list[14] as ShareTarget?
            val currentUrl = pigeonVar_list[15] as String
            return PwaManifest(startUrl, name, shortName, display, themeColor, backgroundColor, scope, description, icons, dir, lang, orientation, relatedApplications, preferRelatedApplications, shareTarget, currentUrl)
        }
    }
    /**
     * Order must match the indexes read in fromList; icons and relatedApplications go in as lists
     * of objects.
     */
    fun toList(): List<Any?> {
        return listOf<Any?>(
            startUrl,
            name,
            shortName,
            display,
            themeColor,
            backgroundColor,
            scope,
            description,
            icons,
            dir,
            lang,
            orientation,
            relatedApplications,
            preferRelatedApplications,
            shareTarget,
            currentUrl,
        )
    }
    override fun equals(other: Any?): Boolean {
        if (other !is PwaManifest) {
            return false
        }
        if (this === other) {
            return true
        }
        return GeckoPigeonUtils.deepEquals(toList(), other.toList())  }

    override fun hashCode(): Int = toList().hashCode()
    override fun toString(): String = "PwaManifest(startUrl=$startUrl, name=$name, shortName=$shortName, display=$display, themeColor=$themeColor, backgroundColor=$backgroundColor, scope=$scope, description=$description, icons=$icons, dir=$dir, lang=$lang, orientation=$orientation, relatedApplications=$relatedApplications, preferRelatedApplications=$preferRelatedApplications, shareTarget=$shareTarget, currentUrl=$currentUrl)"
}
