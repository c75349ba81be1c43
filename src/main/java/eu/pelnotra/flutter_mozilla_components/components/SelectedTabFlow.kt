/*
 * Turns a flow of browser states into a flow of the selected tab's state by collecting upstream
 * through SelectedTabFilterCollector. As a result, states with no selected tab emit nothing.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

class SelectedTabFlow (
    private val flow: Flow<BrowserState>
) : Flow<TabSessionState> {
    override suspend fun collect(collector: FlowCollector<TabSessionState>) {
        flow.collect(SelectedTabFilterCollector(collector))
    }
}
