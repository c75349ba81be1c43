/*
 * Turns a BrowserState flow into a flow of tab id lists and collects the upstream flow only while
 * a downstream collector is collecting.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

class TabIdsFlow(private val flow: Flow<BrowserState>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(TabIdsFlowCollector(collector))
    }
}
