package eu.pelnotra.flutter_mozilla_components.api

import android.app.DownloadManager
import android.content.Intent
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.ProfileContext
import eu.pelnotra.flutter_mozilla_components.pigeons.DownloadControl
import eu.pelnotra.flutter_mozilla_components.pigeons.DownloadState
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.feature.downloads.AbstractFetchDownloadService
import java.util.UUID
import mozilla.components.browser.state.state.content.DownloadState as BrowserDownloadState

/** The downloads calls from Dart: a download requested joins the store, which starts the download service; controls go to the service's receiver, as its notification's actions do. */
class GeckoDownloadsApiImpl(val components: Components) {
    val context: ProfileContext get() = components.profileApplicationContext

    /** Starts downloading for the tab [sessionId]; what Dart leaves out takes the browser's defaults. */
    fun requestDownload(sessionId: String, download: DownloadState) {
        val defaults = BrowserDownloadState(download.url)
        components.core.store.dispatch(
            DownloadAction.AddDownloadAction(
                defaults.copy(
                    fileName = download.fileName,
                    contentType = download.contentType,
                    contentLength = download.contentLength,
                    userAgent = download.userAgent,
                    destinationDirectory = download.destinationDirectory ?: defaults.destinationDirectory,
                    referrerUrl = download.referrerUrl,
                    skipConfirmation = download.skipConfirmation ?: false,
                    openInApp = download.openInApp ?: false,
                    id = download.id ?: UUID.randomUUID().toString(),
                    sessionId = sessionId,
                    private = download.private ?: false,
                ),
            ),
        )
    }

    /** Asks the download service to pause, resume, cancel or try again the download [id]. */
    fun controlDownload(id: String, control: DownloadControl) {
        val action = when (control) {
            DownloadControl.PAUSE -> AbstractFetchDownloadService.ACTION_PAUSE
            DownloadControl.RESUME -> AbstractFetchDownloadService.ACTION_RESUME
            DownloadControl.CANCEL -> AbstractFetchDownloadService.ACTION_CANCEL
            DownloadControl.TRY_AGAIN -> AbstractFetchDownloadService.ACTION_TRY_AGAIN
        }
        val root = context.rootApplicationContext
        root.sendBroadcast(Intent(action).setPackage(root.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }
}
