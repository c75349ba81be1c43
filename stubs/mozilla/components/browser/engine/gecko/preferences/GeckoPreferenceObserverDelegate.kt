// Stand-in for android-components' GeckoPreferenceObserverDelegate: hands GeckoView's preference
// changes on to a browser preference delegate.
package mozilla.components.browser.engine.gecko.preferences

import mozilla.components.concept.engine.preferences.BrowserPrefObserverDelegate
import mozilla.components.concept.engine.preferences.BrowserPreference
import org.mozilla.geckoview.GeckoPreference
import org.mozilla.geckoview.GeckoPreferenceController

class GeckoPreferenceObserverDelegate(private val delegate: BrowserPrefObserverDelegate) : GeckoPreferenceController.Observer.Delegate {
    override fun onGeckoPreferenceChange(observedGeckoPreference: GeckoPreference) = with(observedGeckoPreference) {
        delegate.onPreferenceChange(BrowserPreference(pref, value, defaultValue, userValue, hasUserChangedValue))
    }
}
