package mozilla.components.feature.pwa.db

import androidx.room.TypeConverter
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.manifest.WebAppManifestParser

/**
 * Responsible for converting between a JSON string and a structured [WebAppManifest].
 * This helps with the [ManifestEntity] type so that it can be stored using Room.
 */
internal class ManifestConverter {

    val parser = WebAppManifestParser()

    @TypeConverter
    fun fromJsonString(json: String): WebAppManifest {
        // A stored manifest that fails to parse throws here rather than yielding null, so one
        // corrupt row fails the whole read.
        return when (val result = parser.parse(json)) {
            is WebAppManifestParser.Result.Failure -> throw result.exception
            is WebAppManifestParser.Result.Success -> result.manifest
        }
    }

    @TypeConverter
    fun toJsonString(manifest: WebAppManifest): String {
        return parser.serialize(manifest).toString()
    }
}
