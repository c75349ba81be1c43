/*
 * Maps a flow of browser states to the selected tab id through SelectedTabIdMapCollector. Unlike
 * SelectedTabFlow, a missing selection arrives as null.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState

class SelectedTabIdFlow (
    private val flow: Flow<BrowserState>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(SelectedTabIdMapCollector(collector))
    }
}
