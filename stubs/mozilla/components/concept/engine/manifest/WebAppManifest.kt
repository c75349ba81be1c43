// Stand-in for android-components' web app manifest: the fields the project reads.
package mozilla.components.concept.engine.manifest

data class WebAppManifest(
    val name: String? = null,
    val startUrl: String,
    val shortName: String? = null,
    val display: DisplayMode? = null,
    val themeColor: Int? = null,
    val backgroundColor: Int? = null,
    val description: String? = null,
    val icons: List<Icon> = emptyList(),
    val dir: TextDirection? = null,
    val lang: String? = null,
    val orientation: Orientation? = null,
    val scope: String? = null,
    val relatedApplications: List<ExternalApplicationResource> = emptyList(),
    val preferRelatedApplications: Boolean = false,
    val shareTarget: ShareTarget? = null,
) {
    enum class DisplayMode { FULLSCREEN, STANDALONE, MINIMAL_UI, BROWSER }
    enum class TextDirection { LTR, RTL, AUTO }
    enum class Orientation { ANY, NATURAL, LANDSCAPE, PORTRAIT }

    /**
     * Icon has no purpose field here, unlike android-components, where it defaults to the ANY
     * purpose.
     */
    data class Icon(val src: String, val sizes: List<Size> = emptyList(), val type: String? = null)

    data class ExternalApplicationResource(val platform: String, val url: String? = null, val id: String? = null, val minVersion: String? = null)

    data class ShareTarget(val action: String, val method: RequestMethod? = null, val encType: EncodingType? = null, val params: Params? = null) {
        enum class RequestMethod { GET, POST }
        enum class EncodingType(val type: String) { URL_ENCODED("application/x-www-form-urlencoded"), MULTIPART("multipart/form-data") }
        data class Params(val title: String? = null, val text: String? = null, val url: String? = null, val files: List<Files> = emptyList())
        data class Files(val name: String, val accept: List<String>)
    }
}

data class Size(val width: Int, val height: Int)
