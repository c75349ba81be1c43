/*
 * Adapts a tab-list collector so it can take whole browser states, passing each state's tabs list
 * on unchanged and suspending until the downstream collector returns.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class IconTabsFlowCollector(private val collector: FlowCollector<List<TabSessionState>>) :
    FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        value.tabs?.let { collector.emit(it) }
    }
}
