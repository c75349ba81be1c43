package eu.pelnotra.flutter_mozilla_components.components

import android.content.Context
import mozilla.components.browser.state.store.BrowserStore
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Writes the store's current normal tabs to [file] in the app's files, so that the next start finds
 * them. Private tabs never reach the disk.
 */
class CurrentStateSessionWriter(context: Context, private val store: BrowserStore) {
    val file = File(context.filesDir, "session_state.json")

    /** Throws if the file can't be written. */
    fun saveCurrentStateOrThrow() {
        val normalTabs = store.state.tabs.filterNot { it.content.private }
        val tabs = JSONArray()
        normalTabs.forEach {
            tabs.put(JSONObject().put("id", it.id).put("url", it.content.url).put("title", it.content.title).put("contextId", it.contextId ?: JSONObject.NULL))
        }
        val selected = store.state.selectedTabId?.takeIf { id -> normalTabs.any { it.id == id } }
        file.writeText(JSONObject().put("tabs", tabs).put("selectedTabId", selected ?: JSONObject.NULL).toString())
    }
}
