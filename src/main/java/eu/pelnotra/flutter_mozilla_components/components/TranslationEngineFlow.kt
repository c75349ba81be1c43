/*
 * Narrows a flow of browser states to their translation-engine state. Each collect call
 * re-collects the upstream through TranslationEngineFlowCollector, giving one value per upstream
 * state.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TranslationsBrowserState

internal class TranslationEngineFlow(private val flow: Flow<BrowserState>) : Flow<TranslationsBrowserState> {
    override suspend fun collect(collector: FlowCollector<TranslationsBrowserState>) {
        flow.collect(TranslationEngineFlowCollector(collector))
    }
}
