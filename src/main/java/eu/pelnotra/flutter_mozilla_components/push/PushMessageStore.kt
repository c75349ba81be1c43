package eu.pelnotra.flutter_mozilla_components.push

import android.util.Base64
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import org.json.JSONObject
import java.io.File
import java.util.UUID

/** A pushed message waiting for delivery to the engine. */
class QueuedPushMessage(val id: String, val scope: String, val payload: ByteArray?)

class CorruptPushMessageException(message: String, cause: Throwable) : Exception(message, cause)

/** The profile's pushed messages waiting for delivery, a file each (scope and base64 payload) under `files/push/<profile>`. */
class PushMessageStore(profile: ProfileContext?) {
    private val directory = profile?.let { File(it.rootApplicationContext.filesDir, "push/${it.relativePath}") }

    /** Queues a message for [scope]; answers its id. */
    fun put(scope: String, payload: ByteArray?): String {
        val id = UUID.randomUUID().toString()
        val json = JSONObject().put("scope", scope).put("payload", payload?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
        File(directory!!.apply { mkdirs() }, id).writeText(json.toString())
        return id
    }

    /** The message [id], or null when none is queued under it; a file that does not read as one is corrupt. */
    fun get(id: String): QueuedPushMessage? {
        val file = directory?.let { File(it, id) }?.takeIf { it.exists() } ?: return null
        return try {
            val json = JSONObject(file.readText())
            QueuedPushMessage(id, json.getString("scope"), json.optString("payload").takeIf { it.isNotEmpty() }?.let { Base64.decode(it, Base64.NO_WRAP) })
        } catch (exception: Exception) {
            throw CorruptPushMessageException("Queued push message $id does not read", exception)
        }
    }

    /** Drops the message [id]; false when it could not be. */
    fun complete(id: String): Boolean = directory?.let { File(it, id).delete() } == true
}
