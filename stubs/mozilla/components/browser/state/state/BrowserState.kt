// Stand-in for android-components' browser state: the fields that the project reads.
package mozilla.components.browser.state.state

import android.graphics.Bitmap
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.state.content.ShareResourceState
import mozilla.components.browser.state.state.recover.RecoverableTab
import mozilla.components.browser.state.state.recover.TabState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.engine.translate.TranslationSupport
import mozilla.components.concept.storage.HistoryMetadataKey
import java.util.UUID

data class BrowserState(
    val tabs: List<TabSessionState> = emptyList(),
    val selectedTabId: String? = null,
    val translationEngine: TranslationsBrowserState = TranslationsBrowserState(),
    /** The tabs that the last removal took, for undo. */
    val undoHistory: UndoHistoryState = UndoHistoryState(),
    val downloads: Map<String, DownloadState> = emptyMap(),
    val closedTabs: List<TabState> = emptyList(),
)

data class TabSessionState(
    val id: String = UUID.randomUUID().toString(),
    val content: ContentState,
    val parentId: String? = null,
    val contextId: String? = null,
    val readerState: ReaderState = ReaderState(),
    val engineState: EngineState = EngineState(),
    val historyMetadata: HistoryMetadataKey? = null,
    val lastAccess: Long = 0,
    val createdAt: Long = System.currentTimeMillis(),
)

data class ContentState(
    val url: String,
    val private: Boolean = false,
    val title: String = "",
    val progress: Int = 0,
    val loading: Boolean = false,
    val fullScreen: Boolean = false,
    val showToolbarAsExpanded: Boolean = false,
    val desktopMode: Boolean = false,
    /** A resource waiting to be copied, or shared. */
    val copy: ShareResourceState.InternetResource? = null,
    val share: ShareResourceState? = null,
    val securityInfo: SecurityInfo = SecurityInfo(),
    val icon: Bitmap? = null,
    val webAppManifest: WebAppManifest? = null,
    val history: HistoryState = HistoryState(),
    val canGoBack: Boolean = false,
    val canGoForward: Boolean = false,
)

data class SecurityInfo(val isSecure: Boolean = false, val host: String = "", val issuer: String = "")

data class HistoryState(val items: List<HistoryItem> = emptyList(), val currentIndex: Int = 0)

data class HistoryItem(val title: String, val uri: String)

data class ReaderState(val readerable: Boolean = false, val active: Boolean = false)

/** The engine's side of a tab: its session, or the saved state to open one from. */
data class EngineState(val engineSession: EngineSession? = null, val engineSessionState: String? = null)

data class TranslationsBrowserState(
    val isEngineSupported: Boolean? = null,
    val supportedLanguages: TranslationSupport? = null,
)

data class UndoHistoryState(val tabs: List<RecoverableTab> = emptyList(), val selectedTabId: String? = null)

/**
 * engineSessionState is a plain String in these stub state classes, while android-components keeps
 * an EngineSessionState object that writes itself out as JSON.
 */
fun createTab(
    url: String,
    private: Boolean = false,
    id: String = UUID.randomUUID().toString(),
    parentId: String? = null,
    contextId: String? = null,
    title: String = "",
    historyMetadata: HistoryMetadataKey? = null,
    engineSessionState: String? = null,
): TabSessionState = TabSessionState(
    id = id,
    content = ContentState(url, private, title),
    parentId = parentId,
    contextId = contextId,
    engineState = EngineState(engineSessionState = engineSessionState),
    historyMetadata = historyMetadata,
)
