// Stand-in for android-components' engine observer: turns a tab's engine session events into store actions.
package mozilla.components.browser.state.engine

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession

class EngineObserver(private val tabId: String, private val store: BrowserStore) : EngineSession.Observer {
    override fun onLocationChange(url: String, hasUserGesture: Boolean) = store.dispatch(ContentAction.UpdateUrlAction(tabId, url))
}
