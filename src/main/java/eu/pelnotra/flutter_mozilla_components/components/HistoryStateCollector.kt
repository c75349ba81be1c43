/*
 * Sends each tab state to Flutter as a history-change event, keyed by tab id and tagged with the
 * next EventSequence id.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryItem
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryState
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.TabSessionState

class HistoryStateCollector(private val events: Events): FlowCollector<TabSessionState> {
    override suspend fun emit(state: TabSessionState) {
        // Entries are mapped to uri and title in their original order, so currentIndex (widened to
        // Long) still points at the same entry. The empty lambda discards the call's outcome.
        events.flutterEvents.onHistoryStateChange(
            id = EventSequence.next(),
            tabId = state.id,
            historyState = HistoryState(
                items = state.content.history.items.map { HistoryItem(it.uri, it.title) },
                currentIndex = state.content.history.currentIndex.toLong(),
                canGoBack = state.content.canGoBack,
                canGoForward = state.content.canGoForward,
            )
        ) {}
    }

}
