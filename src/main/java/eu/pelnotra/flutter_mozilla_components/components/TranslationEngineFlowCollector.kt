/*
 * Emits the translationEngine part of every incoming browser state with no deduplication, so an
 * unchanged engine state is sent again each time upstream emits.
 */
package eu.pelnotra.flutter_mozilla_components.components

import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TranslationsBrowserState

internal class TranslationEngineFlowCollector(private val collector: FlowCollector<TranslationsBrowserState>) :
    FlowCollector<BrowserState> {
  override suspend fun emit(value: BrowserState) {
    collector.emit(value.translationEngine)
  }
}
