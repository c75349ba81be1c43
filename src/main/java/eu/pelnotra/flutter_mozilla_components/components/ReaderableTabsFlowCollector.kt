/*
 * Turns each browser state into its tabs list for a downstream collector, so that a flow of tab
 * lists can be built over a BrowserState flow; the list is passed on unchanged.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class ReaderableTabsFlowCollector(private val collector: FlowCollector<List<TabSessionState>>) :
    FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        value.tabs?.let { collector.emit(it) }
    }
}
