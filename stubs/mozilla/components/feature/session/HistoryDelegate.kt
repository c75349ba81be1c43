// Stand-in for android-components' feature-session HistoryDelegate: records the engine's visits in a history storage.
package mozilla.components.feature.session

import mozilla.components.concept.engine.history.HistoryTrackingDelegate
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.concept.storage.PageVisit

class HistoryDelegate(private val historyStorage: Lazy<HistoryStorage>) : HistoryTrackingDelegate {
    override suspend fun onVisited(uri: String, visit: PageVisit) = historyStorage.value.recordVisit(uri, visit)
}
