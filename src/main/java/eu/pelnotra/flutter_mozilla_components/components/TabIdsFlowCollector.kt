/*
 * For each browser state, emits the ids of its tabs in list order.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

class TabIdsFlowCollector(private val collector: FlowCollector<List<String>>) :
    FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        // A state with no tabs yields an empty id list, which is still emitted.
        val ids = value.tabs.map { it.id }
        collector.emit(ids)
    }
}
