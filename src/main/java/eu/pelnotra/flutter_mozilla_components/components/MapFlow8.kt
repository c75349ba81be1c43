package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TranslationsBrowserState

/**
 * Each collect re-collects the BrowserState flow and emits downstream only its translationEngine
 * part.
 */
internal class MapFlow8(private val unsafeTransform: Flow<BrowserState>) : Flow<TranslationsBrowserState> {
    override suspend fun collect(collector: FlowCollector<TranslationsBrowserState>) {
        unsafeTransform.collect(MapCollector8(collector))
    }
}
