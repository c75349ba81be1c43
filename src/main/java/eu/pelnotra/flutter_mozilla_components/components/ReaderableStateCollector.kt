/*
 * Sends each tab's reader view state to flutterEvents under the tab id, tagged with an
 * EventSequence value, as a ReaderableState of two flags: whether the page can be shown in reader
 * view and whether reader view is active.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderableState
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.TabSessionState

class ReaderableStateCollector(private val events: Events) : FlowCollector<TabSessionState> {
    override suspend fun emit(value: TabSessionState) {
        // One event is sent per tab state received, and the empty trailing lambda runs no
        // follow-up work.
        events.flutterEvents.onReaderableStateChange(
            EventSequence.next(),
            value.id,
            ReaderableState(
                value.readerState.readerable,
                value.readerState.active,
            ),
        ) { }
    }
}
