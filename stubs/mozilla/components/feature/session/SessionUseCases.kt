// Stand-in for android-components' session use cases.
package mozilla.components.feature.session

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.engine.EngineObserver
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags

class SessionUseCases(private val store: BrowserStore, private val engine: Engine) {
    /** Loads the url in the tab (the selected one by default), opening the tab's engine session first if it has none (its location changes reach the tab). */
    fun loadUrl(
        url: String,
        sessionId: String? = store.state.selectedTabId,
        flags: LoadUrlFlags = LoadUrlFlags.none(),
        additionalHeaders: Map<String, String>? = null,
    ) {
        val tab = sessionId?.let { store.state.findTab(it) } ?: return
        val session = tab.engineState.engineSession ?: engine.createSession(tab.content.private, tab.contextId).also {
            it.register(EngineObserver(tab.id, store))
            store.dispatch(EngineAction.LinkEngineSessionAction(tab.id, it))
        }
        session.loadUrl(url, flags, additionalHeaders)
    }

    /** Asks the tab's engine session for the desktop (or mobile) site, and keeps the choice in the tab's content. */
    fun requestDesktopSite(enable: Boolean, tabId: String? = store.state.selectedTabId) {
        val tab = tabId?.let { store.state.findTab(it) } ?: return
        tab.engineState.engineSession?.toggleDesktopMode(enable, reload = true)
        store.dispatch(ContentAction.UpdateDesktopModeAction(tab.id, enable))
    }

    /** Opens the tab's engine session, loading the tab's url, if it has none yet. */
    fun ensureEngineSession(tabId: String) {
        val tab = store.state.findTab(tabId) ?: return
        if (tab.engineState.engineSession == null) loadUrl(tab.content.url, tab.id)
    }
}
