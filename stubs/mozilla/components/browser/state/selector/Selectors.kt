// Stand-in for android-components' state selectors.
package mozilla.components.browser.state.selector

import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabSessionState

val BrowserState.selectedTab: TabSessionState?
    get() = selectedTabId?.let { findTab(it) }

fun BrowserState.findTab(tabId: String): TabSessionState? = tabs.firstOrNull { it.id == tabId }

/** Custom tabs are not kept apart here: a tab. */
fun BrowserState.findTabOrCustomTab(tabId: String): TabSessionState? = findTab(tabId)
