/*
 * Exposes a BrowserState flow as a flow of tab lists by routing upstream collection through
 * SecurityTabsFlowCollector; each call to collect starts its own upstream collection.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class SecurityTabsFlow(private val flow: Flow<BrowserState>) : Flow<List<TabSessionState>> {
    override suspend fun collect(collector: FlowCollector<List<TabSessionState>>) {
        flow.collect(SecurityTabsFlowCollector(collector))
    }
}
