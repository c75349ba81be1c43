// Stand-in for android-components' ReaderViewFeature: shows or hides reader view on the selected tab
// (its reader state in the store) and the appearance controls. The reader page itself is the
// engine's, which renders nothing here.
package mozilla.components.feature.readerview

import android.content.Context
import mozilla.components.browser.state.action.ReaderAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.Engine

@Suppress("UNUSED_PARAMETER")
class ReaderViewFeature(context: Context, engine: Engine, private val store: BrowserStore) {
    var controlsVisible = false
        private set

    fun showReaderView() = setActive(true)

    /** Hides reader view, and its controls with it. */
    fun hideReaderView() {
        setActive(false)
        controlsVisible = false
    }

    fun showControls() {
        controlsVisible = true
    }

    private fun setActive(active: Boolean) {
        val tab = store.state.selectedTab ?: return
        store.dispatch(ReaderAction.UpdateReaderActiveAction(tab.id, active))
    }
}
