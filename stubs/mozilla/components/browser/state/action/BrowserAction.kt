// Stand-in for android-components' browser actions: the ones the project dispatches.
package mozilla.components.browser.state.action

import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.ShareResourceState
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.concept.engine.EngineSession

/**
 * This stub declares only these action kinds, while android-components' BrowserAction has many
 * more subclasses.
 */
sealed class BrowserAction

sealed class TabListAction : BrowserAction() {
    data class AddTabAction(val tab: TabSessionState, val select: Boolean = false) : TabListAction()
    data class AddMultipleTabsAction(val tabs: List<TabSessionState>) : TabListAction()
    data class SelectTabAction(val tabId: String) : TabListAction()
    data class RemoveTabAction(val tabId: String, val selectParentIfExists: Boolean = true) : TabListAction()
    data class RemoveTabsAction(val tabIds: List<String>) : TabListAction()
    data class RemoveAllTabsAction(val recoverable: Boolean = true) : TabListAction()
    object RemoveAllNormalTabsAction : TabListAction()
    object RemoveAllPrivateTabsAction : TabListAction()
    data class MoveTabsAction(val tabIds: List<String>, val targetTabId: String, val placeAfter: Boolean) : TabListAction()
    data class RestoreAction(
        val tabs: List<RecoverableTab>,
        val selectedTabId: String? = null,
        val restoreLocation: RestoreLocation,
    ) : TabListAction() {
        enum class RestoreLocation { BEGINNING, END, AT_INDEX }
    }
}

sealed class UndoAction : BrowserAction() {
    object RestoreRecoverableTabs : UndoAction()
}

sealed class ContentAction : BrowserAction() {
    data class UpdateExpandedToolbarStateAction(val sessionId: String, val expanded: Boolean) : ContentAction()
    data class UpdateDesktopModeAction(val sessionId: String, val enabled: Boolean) : ContentAction()
    data class UpdateUrlAction(val sessionId: String, val url: String) : ContentAction()
}

sealed class EngineAction : BrowserAction() {
    data class LinkEngineSessionAction(val tabId: String, val engineSession: EngineSession) : EngineAction()
}

sealed class DownloadAction : BrowserAction() {
    data class AddDownloadAction(val download: DownloadState) : DownloadAction()
    data class RemoveDownloadAction(val downloadId: String) : DownloadAction()
    object RemoveAllDownloadsAction : DownloadAction()
    data class UpdateDownloadAction(val download: DownloadState) : DownloadAction()
}

sealed class CopyInternetResourceAction : BrowserAction() {
    data class AddCopyAction(val tabId: String, val internetResource: ShareResourceState.InternetResource) : CopyInternetResourceAction()
}

sealed class ShareResourceAction : BrowserAction() {
    data class AddShareAction(val tabId: String, val resource: ShareResourceState) : ShareResourceAction()
}

sealed class RecentlyClosedAction : BrowserAction() {
    data class AddClosedTabsAction(val tabs: List<RecoverableTab>) : RecentlyClosedAction()
    data class RemoveClosedTabAction(val tab: TabState) : RecentlyClosedAction()
    object RemoveAllClosedTabAction : RecentlyClosedAction()
    data class ReplaceTabsAction(val tabs: List<TabState>) : RecentlyClosedAction()
    object InitializeRecentlyClosedState : RecentlyClosedAction()
}

sealed class ReaderAction : BrowserAction() {
    data class UpdateReaderActiveAction(val tabId: String, val active: Boolean) : ReaderAction()
}
