/*
 * Emits selectedTabId for every browser state, null included, without dropping repeats. Equal
 * states therefore send the same id again.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

class SelectedTabIdMapCollector (
    private val collector: FlowCollector<String?>
) : FlowCollector<BrowserState> {
    override suspend fun emit(value: BrowserState) {
        collector.emit(value.selectedTabId)
    }
}
