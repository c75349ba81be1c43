// Stand-in for android-components' BrowserStore.
package mozilla.components.browser.state.store

import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.reducer.BrowserStateReducer
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

/**
 * This stub dispatches no InitAction when the store is created, unlike android-components'
 * BrowserStore.
 */
class BrowserStore(initialState: BrowserState = BrowserState(), middleware: List<Middleware<BrowserState, BrowserAction>> = emptyList()) :
    Store<BrowserState, BrowserAction>(initialState, BrowserStateReducer::reduce, middleware)
