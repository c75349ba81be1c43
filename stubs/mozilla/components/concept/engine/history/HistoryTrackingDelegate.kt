// Stand-in for android-components' concept-engine HistoryTrackingDelegate: where the engine reports
// the pages its sessions visit.
package mozilla.components.concept.engine.history

import mozilla.components.concept.storage.PageVisit

interface HistoryTrackingDelegate {
    suspend fun onVisited(uri: String, visit: PageVisit)

    /** Whether a visit to the uri is to be recorded at all. */
    fun shouldStoreUri(uri: String): Boolean = true
}
