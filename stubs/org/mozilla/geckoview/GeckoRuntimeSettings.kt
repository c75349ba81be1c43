// Stand-in for GeckoView's GeckoRuntimeSettings and ContentBlocking.Settings, and for its preference
// controller: settings are held as given; preferences are kept in a map (a default and a user value
// each), and the observer delegate is told of each change to a preference registered for observation.
package org.mozilla.geckoview

/**
 * Settings are plain fields, held as set. The controller keeps each preference's default and user
 * value in a map; the value read is the user one, else the default. The observer's delegate hears
 * only of changes to that value, and only for registered preferences.
 */
class GeckoRuntimeSettings {
    var locales: List<String>? = null
    var displayDensityOverride: Float? = null
    var screenSizeOverride: Pair<Int, Int>? = null
    var inputAutoZoomEnabled = true
    var fissionEnabled = false
    var isolatedProcessEnabled = false
    var appZygoteProcessEnabled = false
    var extensionsWebAPIEnabled = false
    val contentBlocking = ContentBlocking.Settings()
}

class ContentBlocking {
    class Settings {
        var bounceTrackingProtectionMode = 0
        var fingerprintingProtection = false
        var fingerprintingProtectionPrivateBrowsing = true
        var allowListBaselineTrackingProtection = true
        var allowListConvenienceTrackingProtection = false
    }
}

data class GeckoPreference(val pref: String, val defaultValue: Any?, val userValue: Any?) {
    val value: Any? get() = userValue ?: defaultValue
    val hasUserChangedValue: Boolean get() = userValue != null
}

class GeckoPreferenceController {
    private val prefs = mutableMapOf<String, GeckoPreference>()
    val observer = Observer()

    @Synchronized
    fun getGeckoPref(name: String): GeckoPreference = prefs[name] ?: GeckoPreference(name, null, null)

    @Synchronized
    fun setGeckoPref(name: String, value: Any?, branch: Int = PREF_BRANCH_USER) {
        val old = getGeckoPref(name)
        prefs[name] = if (branch == PREF_BRANCH_DEFAULT) old.copy(defaultValue = value) else old.copy(userValue = value)
        observer.changed(prefs.getValue(name), old)
    }

    @Synchronized
    fun clearGeckoUserPref(name: String) {
        val old = prefs[name] ?: return
        prefs[name] = old.copy(userValue = null)
        observer.changed(prefs.getValue(name), old)
    }

    class Observer {
        fun interface Delegate {
            fun onGeckoPreferenceChange(observedGeckoPreference: GeckoPreference)
        }

        var delegate: Delegate? = null
        private val registered = mutableSetOf<String>()

        fun registerPreference(name: String) = synchronized(registered) { registered += name }

        fun unregisterPreference(name: String) = synchronized(registered) { registered -= name }

        internal fun changed(new: GeckoPreference, old: GeckoPreference) {
            if (new.value != old.value && synchronized(registered) { new.pref in registered }) delegate?.onGeckoPreferenceChange(new)
        }
    }

    companion object {
        const val PREF_BRANCH_USER = 0
        const val PREF_BRANCH_DEFAULT = 1
    }
}
