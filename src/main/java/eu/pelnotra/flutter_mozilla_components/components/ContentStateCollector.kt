/*
 * Turns each tab state it receives into a TabContentState event for Flutter, tagged with the next
 * EventSequence id. If the tab's expanded-toolbar flag is set, it then tells the store to clear
 * that flag for the same tab, so Flutter sees a true value once per request rather than on every
 * later update.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.TabContentState
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.lib.state.Store

class ContentStateCollector(private val events: Events,
    private val stateFlow: Store<BrowserState, BrowserAction>
) : FlowCollector<TabSessionState> {
    override suspend fun emit(state: TabSessionState) {
        // Progress is widened to Long to fit the event type. The empty trailing lambda discards
        // the call's outcome, so a failed delivery is neither retried nor reported here.
        events.flutterEvents.onTabContentStateChange(
            id = EventSequence.next(),
            state = TabContentState(
                id = state.id,
                parentId = state.parentId,
                contextId = state.contextId,
                url = state.content.url,
                title = state.content.title,
                progress = state.content.progress.toLong(),
                isPrivate = state.content.`private`,
                isFullScreen = state.content.fullScreen,
                isLoading = state.content.loading,
                showToolbarAsExpanded = state.content.showToolbarAsExpanded
            )
        ) {}
        if (state.content.showToolbarAsExpanded)
            // Passes false for this tab id, so the flag is cleared only after the event carrying
            // true has been sent.
            stateFlow.dispatch(ContentAction.UpdateExpandedToolbarStateAction(state.id, false))
    }

}
