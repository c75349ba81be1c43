package com.mr.flutter.plugin.filepicker

import android.content.Context
import android.content.SharedPreferences

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A lightweight wrapper around SharedPreferences for remembering a pending
 * FilePicker request and its result across the death of the host Activity.
 *
 * The request is stored as JSON under [KEY_PENDING_REQUEST]; once files are picked,
 * they are stored under [KEY_LOST_RESULT] and the pending request is cleared.
 */
internal object LostDataStore {
    private const val PREFS_NAME = "flutter_file_picker_lost_data"
    private const val KEY_PENDING_REQUEST = "pending_request"
    private const val KEY_LOST_RESULT = "lost_result"

    data class PendingRequest(
        val type: String,
        val compressionQuality: Int,
        val androidSafOptions: HashMap<String, Any?>?
    )

    /**
     * Whether a lost result is currently being restored.
     */
    var restoring: Boolean = false
        set(value) {
            field = value
        }

    /**
     * The result that is waiting for the restored data, if any.
     */
    var waitingResult: MethodResultWrapper? = null

    fun loadRequest(context: Context): PendingRequest? {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val raw = prefs.getString(KEY_PENDING_REQUEST, null) ?: return null
        return try {
            val obj = JSONObject(raw)
            // A missing compressionQuality becomes 0, and a missing or non-object
            // androidSafOptions becomes null.
            PendingRequest(
                type = obj.getString("type"),
                compressionQuality = obj.optInt("compressionQuality", 0),
                androidSafOptions = obj.optJSONObject("androidSafOptions")?.let { toMap(it) }
            )
        } catch (e: Exception) {
            // Any parse failure, including a missing "type" which makes getString throw, is
            // treated the same as no stored request.
            null
        }
    }

    fun saveFiles(context: Context, files: ArrayList<FileInfo>) {
        val arr = JSONArray()
        for (f in files) arr.put(JSONObject(f.toMap()))
        val obj = JSONObject().put("files", arr)
        // One edit writes the result and drops the pending request together, so a later
        // loadRequest returns null once files are saved.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_LOST_RESULT, obj.toString())
            .remove(KEY_PENDING_REQUEST)
            .apply()
    }

    /**
     * Pops and returns the stored result map, if any.
     */
    fun takeResult(context: Context): HashMap<String, Any?>? {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val raw = prefs.getString(KEY_LOST_RESULT, null) ?: return null
        // The stored result is removed before it is parsed, so a value that fails to parse is
        // discarded and the caller gets null rather than the same failure on every call.
        prefs.edit().remove(KEY_LOST_RESULT).apply()
        return try {
            toMap(JSONObject(raw))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Recursively converts a [JSONObject] to a map, turning nested objects into maps,
     * arrays into lists and `JSONObject.NULL` into `null`.
     */
    @Throws(JSONException::class)
    fun toMap(obj: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = fromJson(obj.get(key))
        }
        return map
    }

    @Throws(JSONException::class)
    fun fromJson(value: Any?): Any? = when (value) {
        // JSONObject.NULL must be matched before the fallback branch, otherwise the sentinel
        // object would reach the map instead of null.
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        else -> value
    }
}
