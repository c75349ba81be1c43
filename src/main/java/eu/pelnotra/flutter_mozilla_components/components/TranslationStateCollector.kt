/*
 * Converts each translation-engine state into a TranslationEngineStateData event for Flutter,
 * tagged with the next EventSequence id. The event carries the engine-support flag and the source
 * and target language lists.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.pigeons.TranslationEngineStateData
import eu.pelnotra.flutter_mozilla_components.pigeons.TranslationLanguage
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.TranslationsBrowserState

class TranslationStateCollector(private val events: Events): FlowCollector<TranslationsBrowserState> {
    override suspend fun emit(state: TranslationsBrowserState) {
        // A language with no localized display name uses its code as its label. If
        // supportedLanguages or either list is null, that list is sent as null, not as an empty
        // list.
        val fromLanguages = state.supportedLanguages?.fromLanguages?.map { language ->
            TranslationLanguage(language.code, language.localizedDisplayName ?: language.code )
        }
        val toLanguages = state.supportedLanguages?.toLanguages?.map { language ->
            TranslationLanguage(language.code, language.localizedDisplayName ?: language.code )
        }
        events.flutterEvents.onTranslationEngineStateChange(
            id = EventSequence.next(),
            TranslationEngineStateData(state.isEngineSupported, fromLanguages, toLanguages)) {}

    }

}
