// Stand-in for android-components' recoverable tab: a closed or saved tab that can be restored.
package mozilla.components.browser.state.state.recover

import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.EngineState
import mozilla.components.browser.state.state.ReaderState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.storage.HistoryMetadataKey

data class TabState(
    val id: String,
    val url: String,
    val parentId: String? = null,
    val title: String = "",
    val contextId: String? = null,
    val readerState: ReaderState = ReaderState(),
    val lastAccess: Long = 0,
    val createdAt: Long = 0,
    val private: Boolean = false,
    val historyMetadata: HistoryMetadataKey? = null,
    /** Where the tab stood in the tab list. */
    val index: Int = -1,
)

/**
 * engineSessionState is a String here, while android-components uses an EngineSessionState object.
 */
data class RecoverableTab(val engineSessionState: String?, val state: TabState)

fun RecoverableTab.toTabSessionState(): TabSessionState = TabSessionState(
    id = state.id,
    content = ContentState(state.url, state.private, state.title),
    parentId = state.parentId,
    contextId = state.contextId,
    readerState = state.readerState,
    engineState = EngineState(engineSessionState = engineSessionState),
    historyMetadata = state.historyMetadata,
    lastAccess = state.lastAccess,
    createdAt = state.createdAt,
)

fun TabSessionState.toRecoverableTab(index: Int): RecoverableTab = RecoverableTab(
    engineState.engineSessionState,
    TabState(id, content.url, parentId, content.title, contextId, readerState, lastAccess, createdAt,
        content.private, historyMetadata, index),
)
