/*
 * Turns a flow of browser states into a flow of tab lists. Each collect call re-collects the
 * upstream through HistoryTabsFlowCollector.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

internal class HistoryTabsFlow(private val flow: Flow<BrowserState>) :
    Flow<List<TabSessionState>> {
  override suspend fun collect(collector: FlowCollector<List<TabSessionState>>) {
    flow.collect(HistoryTabsFlowCollector(collector))
  }
}
