/*
 * Receives browser states and emits each state's tabs list to the wrapped collector, suspending
 * until that collector has handled it.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class SecurityTabsFlowCollector(private val collector: FlowCollector<List<TabSessionState>>) :
    FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        value.tabs?.let { collector.emit(it) }
    }
}
