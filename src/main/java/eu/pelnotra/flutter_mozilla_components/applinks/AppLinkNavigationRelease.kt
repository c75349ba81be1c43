package eu.pelnotra.flutter_mozilla_components.applinks

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.feature.SandboxCaptureRegistry
import eu.pelnotra.flutter_mozilla_components.feature.dispatchLinkClick
import eu.pelnotra.flutter_mozilla_components.api.GeckoAppLinksApiImpl

import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.EngineSession.LoadUrlFlags
import mozilla.components.feature.session.SessionUseCases
import mozilla.components.support.base.log.logger.Logger

private val logger = Logger("AppLinkNavigationRelease")

/** Flags for loads this module issues itself (flag value 128). */
val SELF_ISSUED_LOAD_FLAGS: LoadUrlFlags = LoadUrlFlags.select(128)

/** Flags for fallback loads: no flags set. */
val FALLBACK_LOAD_FLAGS: LoadUrlFlags = LoadUrlFlags.none()

/**
 * Loads [url] into a new child tab of tab [openerId]. [load] picks the load flags: self-issued for a
 * held load, none for a fallback. [focus] decides whether the new tab gets selected. [tag] labels the
 * log lines, and a non-null [grant] is recorded as a suppression for the new tab. Returns false when
 * the opener is gone or belongs to replaced components.
 */
fun openInNewTab(impl: GeckoAppLinksApiImpl, openerId: String, url: String, load: NewTabLoad, focus: NewTabFocus, tag: String, grant: String?): Boolean {
    val components = impl.controller as Components
    // Reference identity: an opener from a Components instance that is no longer the global one is
    // refused even if its tab id still exists.
    if (GlobalComponents.components !== components) {
        logger.info("new tab dropped ($tag): opener $openerId belongs to replaced components")
        return false
    }
    val store = components.core.store
    val state = store.state
    val opener = state.findTab(openerId) ?: run {
        logger.info("new tab dropped ($tag): opener $openerId is gone")
        return false
    }
    val select = when (focus) {
        NewTabFocus.ALWAYS -> true
        // Select the new tab only when the opener is the selected tab
        NewTabFocus.PRESERVE -> state.selectedTabId == openerId
    }
    // This branch returns true without creating a tab, so no fallback reentry or suppression is
    // recorded.
    if (SandboxCaptureRegistry.store[openerId] != null) {
        logger.info("new tab via sandbox capture ($tag) opener=$openerId select=$select")
        // A sandboxed opener hands the click to the sandbox instead of opening a tab here
        dispatchLinkClick(openerId, url, select)
        return true
    }
    logger.info("new tab OPENING ($tag) opener=$openerId load=$load select=$select url=$url")
    val flags = when (load) {
        NewTabLoad.HELD -> SELF_ISSUED_LOAD_FLAGS
        NewTabLoad.FALLBACK -> FALLBACK_LOAD_FLAGS
    }
    // Context parity with the opener: same container, and a link in a private tab stays private
    val tabId = components.useCases.tabsUseCases.addTab(
        url, selectTab = select, startLoading = false, parentId = openerId, flags = flags, contextId = opener.contextId, private = opener.content.private,
    )
    // This is recorded before loadUrl below, so the entry already exists when the load is issued.
    if (load == NewTabLoad.FALLBACK) {
        PendingAppLinkStores.forProfile(components.profileApplicationContext.relativePath)
            .recordFallbackReentry(tabId, url)
    }
    // The suppression is keyed on the new tab, since that is the tab about to load
    grant?.let {
        PendingAppLinkStores.forProfile(components.profileApplicationContext.relativePath)
            .recordSuppression(tabId, it)
    }
    // The tab was created without loading; load it here with the chosen flags
    components.useCases.sessionUseCases.loadUrl(url, flags = flags, sessionId = tabId)
    return true
}

/**
 * Releases a held navigation once its claim is granted under the store lock. A new-window request
 * opens a child tab of the holding tab through [impl]; any other request loads the held URL into the
 * holding tab with [SELF_ISSUED_LOAD_FLAGS].
 */
fun releaseHeldNavigation(store: PendingAppLinkStore, browserStore: BrowserStore, cases: SessionUseCases, request: PendingAppLinkRequest, tag: String, impl: GeckoAppLinksApiImpl? = null, grant: String? = null) {
    // Requests that were not held, or whose scheme the engine cannot load, are never released
    // here.
    if (!request.heldNavigation || !request.engineSupportsScheme) return
    val tab = browserStore.state.findTabOrCustomTab(request.tabId) ?: run {
        logger.info("release skipped ($tag): tab ${request.tabId} is gone")
        return
    }
    // The URL is read before taking the lock, and the anchor check below compares against this
    // snapshot.
    val url = tab.content.url
    // Claim under the store lock: refused when the tab's navigation generation moved, a newer hold
    // exists for the tab, or the tab no longer stands on the held anchor
    val claimed = synchronized(store.lock) {
        store.sweepExpiredLocked()
        if (!request.heldNavigation) {
            false
        } else if (request.opensNewWindow) {
            store.logger.info("claimRelease id=${request.requestId} GRANTED (new tab) -> will open ${request.url}")
            true
        } else {
            // A tab with no recorded generation counts as generation 0.
            val currentGeneration = store.navGeneration[request.tabId] ?: 0L
            // A held in-place request for the same tab, made after this one and still in
            // store.requests, refuses the claim.
            val newerHold = store.requests.values.firstOrNull {
                it.tabId == request.tabId && it.heldNavigation && !it.opensNewWindow && it.requestId > request.requestId
            }
            val anchor = request.heldAnchorUrl
            if (currentGeneration != request.navGeneration) {
                store.logger.info("claimRelease id=${request.requestId} REFUSED: generation moved (${request.navGeneration} -> $currentGeneration)")
                false
            } else if (newerHold != null) {
                store.logger.info("claimRelease id=${request.requestId} REFUSED: newer hold ${newerHold.requestId}")
                false
            } else if (anchor != null && url.substringBefore('#') != anchor.substringBefore('#')) {
                store.logger.info("claimRelease id=${request.requestId} REFUSED: anchor mismatch (anchor=${request.heldAnchorUrl} now=$url)")
                false
            } else {
                store.logger.info("claimRelease id=${request.requestId} GRANTED -> will load ${request.url}")
                true
            }
        }
    }
    // A refused claim only logs and returns, leaving the request in the store.
    if (!claimed) {
        logger.info("release skipped ($tag): tab ${request.tabId} moved on (anchor=${request.heldAnchorUrl} now=${tab.content.url} gen=${request.navGeneration})")
        return
    }
    if (request.opensNewWindow) {
        // impl defaults to null, so a new-window release without a host is dropped.
        val host = impl ?: run {
            logger.error("release dropped ($tag): new-tab request ${request.requestId} without a host")
            return
        }
        // A released new-window request always selects its tab, and the result of openInNewTab is
        // not checked.
        openInNewTab(host, request.tabId, request.url, NewTabLoad.HELD, NewTabFocus.ALWAYS, tag, grant)
        return
    }
    val loadedFlags = SELF_ISSUED_LOAD_FLAGS
    logger.info("release LOADING (${tag}) tab=${request.tabId} url=${request.url} flags=${loadedFlags.value}")
    cases.loadUrl(
        url = request.url,
        flags = loadedFlags,
        sessionId = request.tabId,
    )
}
