// Stand-in for android-components' concept-engine Settings: the engine's settings that the project reads and sets.
package mozilla.components.concept.engine

import mozilla.components.concept.engine.history.HistoryTrackingDelegate

abstract class Settings {
    open var historyTrackingDelegate: HistoryTrackingDelegate? = null
}

class DefaultSettings(override var historyTrackingDelegate: HistoryTrackingDelegate? = null) : Settings()
