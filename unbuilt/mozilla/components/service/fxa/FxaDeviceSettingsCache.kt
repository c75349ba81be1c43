/*
 * Keeps per-profile Android preference state in step with a profile id, and holds a few
 * profile-related helpers. capture reads each listed named file stored as "<id>_<name>" and every
 * default-preference key ending in ".<id>". restore writes such a snapshot back under a target id,
 * which may differ from the captured one, and purge wipes that same set, all through synchronous
 * commits. removeTokens and writeTokens edit the profile's entries in "pwa_profile_mapping",
 * copyTree copies directories, and the companion functions parse cached device settings and load a
 * snapshot from a JSON file. An instance's classId only picks its logger tag.
 */
package mozilla.components.service.fxa

import android.content.Context

import androidx.preference.PreferenceManager
import androidx.tracing.Trace

import eu.pelnotra.flutter_mozilla_components.ActiveProfile
import eu.pelnotra.flutter_mozilla_components.maintenance.PreferenceSnapshot
import eu.pelnotra.flutter_mozilla_components.push.PushOwnershipStore
import eu.pelnotra.flutter_mozilla_components.startup.AtomicJsonFile
import eu.pelnotra.flutter_mozilla_components.startup.StartupPaths

import java.io.File

import mozilla.appservices.sync15.DeviceType
import mozilla.appservices.syncmanager.DeviceSettings
import mozilla.components.support.base.log.logger.Logger
import mozilla.components.support.utils.Browsers
import mozilla.components.support.utils.BrowsersCache

import okio.`Buffer$$ExternalSyntheticBUOutline0`

import org.json.JSONObject
import org.webrtc.ThreadUtils

/**
 * Profile preference, PWA token, push ownership, file copy and browser lookup helpers.
 *
 * [classId] selects the role of an instance and the tag of its [logger].
 */
class FxaDeviceSettingsCache(val context: Context, val classId: Byte) {
    /**
     * Tags 1 to 6 have their own names; any other classId, including 0, gets the last tag.
     */
    val logger = Logger(
        when (classId.toInt()) {
            1 -> "AppLinkPackageResolver"
            2 -> "ExternalStorageParticipant"
            3 -> "JobsParticipant"
            4 -> "PreferencesParticipant"
            5 -> "PushOwnershipParticipant"
            6 -> "PwaShortcutParticipant"
            else -> "SyncAuthInfoCache"
        },
    )

    private fun finalizeWork(workDir: File) {
        // Intentionally empty.
    }

    fun getSelfPackageName(): String = context.packageName

    fun getStore(): PushOwnershipStore =
        PushOwnershipStore(StartupPaths(context.applicationContext!!), 0)

    fun isInstalledBrowser(packageName: String): Boolean {
        // Locking BrowsersCache lets only one thread build the Browsers lookup; the first call
        // creates and caches it, and later calls reuse that cached value.
        val browsers = synchronized(BrowsersCache) {
            BrowsersCache.cachedBrowsers
                ?: Browsers(context, Browsers.SAMPLE_BROWSER_URI).also { BrowsersCache.cachedBrowsers = it }
        }
        return packageName in browsers.browsers
    }

    /**
     * Captures the profile's named shared preferences and the default-preference keys isolated by a profile suffix.
     */
    fun capture(activeProfileId: String): PreferenceSnapshot {
        val namedFiles = linkedMapOf<String, Map<String, Any>>()
        ActiveProfile.FXA_SHARED_PREFERENCE_NAMES.forEach { name ->
            val values = context.getSharedPreferences(
                "${activeProfileId}_$name",
                Context.MODE_PRIVATE,
            ).all.filterValuesNotNull()
            // Empty files are left out; restore then clears any listed name missing from a
            // snapshot, so empty and absent files round-trip alike.
            if (values.isNotEmpty()) {
                namedFiles[name] = values
            }
        }
        // Example: for id "p1" the key "theme.p1" is captured as "theme", but "theme.p10" is not,
        // since it does not end in ".p1".
        val suffix = ".$activeProfileId"
        val defaultKeys = PreferenceManager.getDefaultSharedPreferences(context)
            .all
            .filterKeys { key -> key.endsWith(suffix) }
            .mapKeys { (key, _) -> key.removeSuffix(suffix) }
            .filterValuesNotNull()
        return PreferenceSnapshot(files = namedFiles, defaultKeys = defaultKeys)
    }

    /** Restores a snapshot for one target profile id. */
    fun restore(
        activeProfileId: String,
        snapshot: PreferenceSnapshot,
    ) {
        val restoredNames = snapshot.files.keys
        ActiveProfile.FXA_SHARED_PREFERENCE_NAMES.forEach { name ->
            if (name !in restoredNames) {
                context.getSharedPreferences(
                    "${activeProfileId}_$name",
                    Context.MODE_PRIVATE,
                ).edit().clear().commit()
            }
        }
        // Each file is cleared before its values are put; the apply block is Kotlin's scope
        // function, not Editor.apply, so the write happens through the synchronous commit that
        // follows.
        snapshot.files.forEach { (name, values) ->
            context.getSharedPreferences(
                "${activeProfileId}_$name",
                Context.MODE_PRIVATE,
            ).edit().clear().apply {
                values.forEach { (key, value) -> putAny(key, value) }
            }.commit()
        }

        val suffix = ".$activeProfileId"
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The target's suffixed keys are removed and the snapshot keys are put in one editor, with
        // the removals queued first, so a key in both ends with the snapshot value; snapshot key
        // "theme" restored for id "p2" becomes "theme.p2".
        preferences.edit().apply {
            preferences.all.keys
                .filterTo(mutableListOf()) { key -> key.endsWith(suffix) }
                .forEach(::remove)
            snapshot.defaultKeys.forEach { (key, value) -> putAny("$key$suffix", value) }
        }.commit()
    }

    /**
     * Removes every named preference file of the profile and its suffixed default-preference keys.
     */
    fun purge(activeProfileId: String) {
        // Clearing through the preferences API empties the in-memory copy before the XML file
        // "<id>_<name>.xml" under shared_prefs is deleted; a failed delete is only logged.
        ActiveProfile.FXA_SHARED_PREFERENCE_NAMES.forEach { name ->
            context.getSharedPreferences(
                "${activeProfileId}_$name",
                Context.MODE_PRIVATE,
            ).edit().clear().commit()
            val file = File(
                File(context.applicationInfo.dataDir, "shared_prefs"),
                "${activeProfileId}_$name.xml",
            )
            if (file.exists() && !file.delete()) {
                logger.warn("Could not remove preference file ${file.name}")
            }
        }
        val suffix = ".$activeProfileId"
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().apply {
            preferences.all.keys
                .filterTo(mutableListOf()) { key -> key.endsWith(suffix) }
                .forEach(::remove)
        }.commit()
    }

    /** Removes all PWA tokens that belong to the profile. */
    fun removeTokens(activeProfileId: String): Boolean {
        val preferences = context.getSharedPreferences("pwa_profile_mapping", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // Keys are copied into a list before removal, and belongsToProfile decides which keys are
        // the profile's; the commit result is returned.
        preferences.all.keys
            .filterTo(mutableListOf()) { key -> ThreadUtils.belongsToProfile(key, activeProfileId) }
            .forEach(editor::remove)
        val committed = editor.commit()
        if (!committed) {
            logger.error("Could not remove PWA tokens for $activeProfileId")
        }
        return committed
    }

    /** Replaces the profile's PWA tokens with the non-empty ones of [tokens] that belong to it. */
    fun writeTokens(tokens: JSONObject, activeProfileId: String): Boolean {
        val preferences = context.getSharedPreferences("pwa_profile_mapping", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        preferences.all.keys
            .filterTo(mutableListOf()) { key -> ThreadUtils.belongsToProfile(key, activeProfileId) }
            .forEach(editor::remove)
        // Removals and puts share one editor, so a profile key that tokens maps to a non-empty
        // value ends with that value, and a profile key that is missing or empty in tokens ends
        // removed; keys of other profiles in tokens are ignored.
        tokens.keys().forEach { key ->
            if (ThreadUtils.belongsToProfile(key, activeProfileId)) {
                tokens.optString(key).takeIf { it.isNotEmpty() }?.let { value -> editor.putString(key, value) }
            }
        }
        val committed = editor.commit()
        if (!committed) {
            logger.error("Could not persist PWA tokens for $activeProfileId")
        }
        return committed
    }

    /** Copies [source] recursively to [target]; returns false and logs when copying fails. */
    fun copyTree(source: File, target: File): Boolean =
        runCatching {
            // Creating the parent lets the copy land where directories do not exist yet; overwrite
            // true replaces files already at the destination.
            target.parentFile?.mkdirs()
            source.copyRecursively(target, overwrite = true)
        }.getOrElse { error ->
            logger.error("Could not copy ${source.path} to ${target.path}", error)
            // Any exception from the copy is caught by runCatching, logged with its cause and
            // turned into false.
            false
        }

    companion object {
        @JvmStatic
        fun fromJSON(json: JSONObject): DeviceSettings? {
            // getString throws JSONException when kid, syncKey or type is missing, so null comes
            // back only for an unrecognised type.
            val kid = json.getString("kid")
            val syncKey = json.getString("syncKey")
            val typeName = json.getString("type")
            // Matching is exact and case-sensitive: "MOBILE" gives DeviceType.MOBILE, while
            // "mobile" reaches the else branch.
            val type = when (typeName) {
                "DESKTOP" -> DeviceType.DESKTOP
                "MOBILE" -> DeviceType.MOBILE
                "TABLET" -> DeviceType.TABLET
                "TV" -> DeviceType.TV
                "VR" -> DeviceType.VR
                else -> {
                    `Buffer$$ExternalSyntheticBUOutline0`.`m$1`("Unknown device type in cached string: $typeName")
                    return null
                }
            }
            return DeviceSettings(kid, syncKey, type)
        }

        /** Reads a stored preference snapshot, or returns null when the file holds none. */
        @JvmStatic
        fun readSnapshot(file: File): PreferenceSnapshot? {
            val read = StartupPaths(file).read()
            // Any read result other than Present yields null rather than an empty snapshot.
            if (read !is AtomicJsonFile.Read.Present) {
                return null
            }
            val json = read.json
            val files = linkedMapOf<String, Map<String, Any>>()
            // Entries of files that are not JSON objects are skipped; a missing files object gives
            // an empty map.
            json.optJSONObject("files")?.let { filesJson ->
                filesJson.keys().forEach { name ->
                    filesJson.optJSONObject(name)?.let { values -> files[name] = Trace.decodeValues(values) }
                }
            }
            // Example: "version": 3 gives 3; a missing or null version gives 1, as does a value
            // optInt cannot read as a number.
            val version = if (json.has("version") && !json.isNull("version")) json.optInt("version", 1) else 1
            return PreferenceSnapshot(version, files, Trace.decodeValues(json.optJSONObject("defaultKeys")))
        }
    }
}
