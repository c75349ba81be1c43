// Stand-in for android-components' browser-state DownloadState: a download the browser knows of.
package mozilla.components.browser.state.state.content

import android.os.Environment
import java.io.File
import java.util.UUID

data class DownloadState(
    val url: String,
    val fileName: String? = null,
    val contentType: String? = null,
    val contentLength: Long? = null,
    val currentBytesCopied: Long = 0,
    val status: Status = Status.INITIATED,
    val userAgent: String? = null,
    val destinationDirectory: String = Environment.DIRECTORY_DOWNLOADS,
    val directoryPath: String = Environment.getExternalStoragePublicDirectory(destinationDirectory).path,
    val referrerUrl: String? = null,
    val skipConfirmation: Boolean = false,
    val openInApp: Boolean = false,
    val id: String = UUID.randomUUID().toString(),
    val sessionId: String? = null,
    val private: Boolean = false,
    val createdTime: Long = System.currentTimeMillis(),
    val notificationId: Int? = null,
) {
    val filePath: String get() = File(directoryPath, fileName.orEmpty()).path

    enum class Status { INITIATED, DOWNLOADING, PAUSED, CANCELLED, FAILED, COMPLETED }
}

/** A resource to copy or share. */
sealed class ShareResourceState {
    data class InternetResource(val url: String, val contentType: String? = null, val private: Boolean = false, val referrerUrl: String? = null) :
        ShareResourceState()
}
