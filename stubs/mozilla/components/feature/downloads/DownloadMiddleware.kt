// Stand-in for android-components' DownloadMiddleware: keeps the store's downloads in the download
// storage (private ones stay out), and starts the download service for each new download.
package mozilla.components.feature.downloads

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.MiddlewareContext

class DownloadMiddleware(
    private val applicationContext: Context,
    private val downloadServiceClass: Class<*>,
    private val downloadStorage: DownloadStorage,
) : (MiddlewareContext<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    override fun invoke(context: MiddlewareContext<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        next(action)
        // Only adding, updating and removing touch the storage in this stub; the library's
        // middleware also restores saved downloads into the store, which does not happen here.
        when (action) {
            is DownloadAction.AddDownloadAction -> {
                if (!action.download.private) downloadStorage.add(action.download)
                applicationContext.startForegroundService(
                    Intent(applicationContext, downloadServiceClass).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, action.download.id),
                )
            }
            is DownloadAction.UpdateDownloadAction -> if (!action.download.private) downloadStorage.update(action.download)
            is DownloadAction.RemoveDownloadAction -> downloadStorage.remove(action.downloadId)
            else -> Unit
        }
    }
}
