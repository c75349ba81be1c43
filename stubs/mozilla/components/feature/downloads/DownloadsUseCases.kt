// Stand-in for android-components' feature-downloads DownloadsUseCases: the ones the project calls.
package mozilla.components.feature.downloads

import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.store.BrowserStore

class DownloadsUseCases(private val store: BrowserStore) {
    fun removeDownload(downloadId: String) = store.dispatch(DownloadAction.RemoveDownloadAction(downloadId))
}
