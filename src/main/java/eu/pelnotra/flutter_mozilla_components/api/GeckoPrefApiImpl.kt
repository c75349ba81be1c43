package eu.pelnotra.flutter_mozilla_components.api

import android.util.Log
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPref
import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.concept.engine.preferences.BrowserPrefObserverDelegate
import mozilla.components.concept.engine.preferences.BrowserPreference

/**
 * The engine prefs calls from Dart. Set prefs take the user value; reset drops it, back to the
 * default. As the observer delegate, it is told of each change to a pref registered for
 * observation, and logs it: nothing in the app takes the change further.
 */
class GeckoPrefApiImpl(val components: Components) : BrowserPrefObserverDelegate {
    private val preferences get() = (components.core.engine as GeckoEngine).runtime.preferences

    fun getPrefs(names: List<String?>): List<GeckoPref> = names.filterNotNull().map { name ->
        preferences.getGeckoPref(name).run { GeckoPref(pref, value, defaultValue, userValue, hasUserChangedValue) }
    }

    /** Sets each pref's user value and answers the prefs as they now are. */
    fun setPrefs(prefs: Map<String, Any?>): List<GeckoPref> {
        prefs.forEach { (name, value) -> preferences.setGeckoPref(name, value) }
        return getPrefs(prefs.keys.toList())
    }

    fun resetPrefs(names: List<String?>) = names.filterNotNull().forEach { preferences.clearGeckoUserPref(it) }

    fun registerPrefForObservation(name: String) = preferences.observer.registerPreference(name)

    fun unregisterPrefForObservation(name: String) = preferences.observer.unregisterPreference(name)

    override fun onPreferenceChange(observedPreference: BrowserPreference) {
        Log.i(TAG, "${observedPreference.pref} changed to ${observedPreference.value}")
    }

    companion object {
        const val TAG = "GeckoPrefApi"
    }
}
