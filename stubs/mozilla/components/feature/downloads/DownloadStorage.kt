// Stand-in for android-components' DownloadStorage (a Room database there): the downloads kept across
// starts, held in memory here.
package mozilla.components.feature.downloads

import android.content.Context
import mozilla.components.browser.state.state.content.DownloadState

@Suppress("UNUSED_PARAMETER")
class DownloadStorage(context: Context) {
    private val downloads = linkedMapOf<String, DownloadState>()

    @Synchronized
    fun add(download: DownloadState) {
        downloads[download.id] = download
    }

    @Synchronized
    fun update(download: DownloadState) = add(download)

    @Synchronized
    fun remove(downloadId: String) {
        downloads.remove(downloadId)
    }

    @Synchronized
    fun getDownloadsList(): List<DownloadState> = downloads.values.toList()

    suspend fun removeAllDownloads() = synchronized(this) { downloads.clear() }
}
