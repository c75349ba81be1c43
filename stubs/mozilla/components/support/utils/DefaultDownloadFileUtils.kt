// Stand-in for android-components' DefaultDownloadFileUtils: where downloads go, and the intent that opens one.
package mozilla.components.support.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

@Suppress("UNUSED_PARAMETER")
class DefaultDownloadFileUtils(context: Context, val downloadLocation: () -> String) {
    /** [fileName], or while [directory] holds a file of that name, the name with the next free number: `name(1).ext`. */
    fun uniqueFileName(directory: File, fileName: String): String {
        val base = fileName.substringBeforeLast('.')
        val extension = fileName.removePrefix(base)
        return (sequenceOf(fileName) + generateSequence(1) { it + 1 }.map { "$base($it)$extension" }).first { !File(directory, it).exists() }
    }

    /** An intent that views the file in [directoryPath], of [contentType] or else the type its name gives. */
    fun createOpenFileIntent(directoryPath: String, fileName: String, contentType: String?): Intent {
        val file = File(directoryPath, fileName)
        val type = contentType ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
        return Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
