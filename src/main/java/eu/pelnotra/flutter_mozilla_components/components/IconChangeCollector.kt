/*
 * Sends each tab's icon, encoded as WebP bytes, to flutterEvents.onIconChange with the tab id and
 * an EventSequence value.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import eu.pelnotra.flutter_mozilla_components.ext.toWebPBytes
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.TabSessionState

class IconChangeCollector(private val events: Events) : FlowCollector<TabSessionState> {
    override suspend fun emit(value: TabSessionState) {
        // Stays null when the tab has no icon, and that null is sent on as is.
        val bs = value.content.icon?.toWebPBytes()
        events.flutterEvents.onIconChange(
            EventSequence.next(),
            value.id,
            bs,
        ) { }
    }
}
