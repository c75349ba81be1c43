/*
 * Forwards each browser state's whole tab list, unfiltered and in order. A state whose tabs are
 * null emits nothing downstream.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

internal class ContentTabsFlowCollector(private val collector: FlowCollector<List<TabSessionState>>) :
    FlowCollector<BrowserState> {
  override suspend fun emit(value: BrowserState) {
    value.tabs?.let {
      collector.emit(it)
    }
  }
}
