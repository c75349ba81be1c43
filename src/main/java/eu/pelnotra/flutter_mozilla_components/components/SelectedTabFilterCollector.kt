/*
 * Passes the selected tab of each BrowserState to the wrapped collector and drops states with no
 * selected tab. The ?: Unit keeps the return type of emit Unit.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class SelectedTabFilterCollector (
    private val collector: FlowCollector<TabSessionState>
) : FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) =
        value.selectedTab?.let { collector.emit(it) } ?: Unit
}
