/*
 * Forwards each selected tab id it receives, including null when no tab is selected, to
 * onSelectedTabChange with a new sequence value.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import kotlinx.coroutines.flow.FlowCollector

class SelectedTabCollector (
    private val events: Events
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        events.flutterEvents.onSelectedTabChange(
            sequence = EventSequence.next(), tabId = value
        ) {}
    }
}
