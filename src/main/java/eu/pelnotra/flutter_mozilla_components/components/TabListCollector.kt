/*
 * Reports each tab id list to onTabListChange. Before that, it sends a null manifest update for
 * every id that was in the previous set but not in the new one. The previous set lives in a Ref
 * supplied by the caller, so it persists across emissions.
 */
package eu.pelnotra.flutter_mozilla_components.components

import eu.pelnotra.flutter_mozilla_components.ext.EventSequence
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class TabListCollector(
    private val previousTabs: Ref.ObjectRef<Set<String>>,
    private val events: Events
) : FlowCollector<List<String>> {
    override suspend fun emit(newList: List<String>) {
        val newSet = newList.toSet()
        // While the stored set is empty, as on the first emission, no removals are reported.
        if (previousTabs.element.isNotEmpty()) {
            // Clear the manifest of every tab that is gone
            val removedSet = previousTabs.element - newSet
            if (removedSet.isNotEmpty())
                removedSet.forEach {
                    events.flutterEvents.onManifestUpdate(
                        sequence = EventSequence.next(),
                        tabId = it,
                        manifest = null
                    ) {}
                }
        }
        // The set is stored only after the removal pass, so the diff uses the old set. For
        // example, previous {a, b} and new [b, c] sends a null manifest for a and then the list
        // [b, c].
        previousTabs.element = newSet
        events.flutterEvents.onTabListChange(
            sequence = EventSequence.next(),
            tabIds = newList
        ) {}
    }
}
