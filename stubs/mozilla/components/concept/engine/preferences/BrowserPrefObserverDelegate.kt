// Stand-in for android-components' browser preference types: an engine preference and the delegate
// told when an observed one changes.
package mozilla.components.concept.engine.preferences

data class BrowserPreference(
    val pref: String,
    val value: Any?,
    val defaultValue: Any?,
    val userValue: Any?,
    val hasUserChangedValue: Boolean,
)

interface BrowserPrefObserverDelegate {
    fun onPreferenceChange(observedPreference: BrowserPreference)
}
