package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFindApi
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.concept.engine.EngineSession

/** Find in page from Dart, on a tab's engine session. An unknown tab, or one with no session, finds nothing, and that is no error. */
class GeckoFindApiImpl(val components: Components) : GeckoFindApi {
    /** The engine session of the tab [tabId], or of the selected tab if null. */
    fun sessionByTabId(tabId: String?): EngineSession? {
        val state = components.core.store.state
        return (if (tabId == null) state.selectedTab else state.findTab(tabId))?.engineState?.engineSession
    }

    override fun findAll(sessionId: String?, query: String) {
        sessionByTabId(sessionId)?.findAll(query)
    }

    /** The next match after the last one found, or (not [forward]) the one before. */
    override fun findNext(sessionId: String?, forward: Boolean) {
        sessionByTabId(sessionId)?.findNext(forward)
    }

    override fun clearMatches(sessionId: String?) {
        sessionByTabId(sessionId)?.clearFindMatches()
    }
}
