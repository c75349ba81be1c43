// Stand-in for android-components' DefaultDownloadFileWriter: writes a download's file in its folder.
package mozilla.components.feature.downloads.filewriter

import android.content.Context
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.support.utils.DefaultDownloadFileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

@Suppress("UNUSED_PARAMETER")
class DefaultDownloadFileWriter(context: Context, private val downloadFileUtils: DefaultDownloadFileUtils) {
    /** The file to write, made with its folder; [append] keeps what it holds. */
    fun outputStream(download: DownloadState, append: Boolean): OutputStream {
        val file = File(download.filePath)
        file.parentFile?.mkdirs()
        return FileOutputStream(file, append)
    }

    fun delete(download: DownloadState) {
        File(download.filePath).delete()
    }
}
