package eu.pelnotra.flutter_mozilla_components.api

import android.content.Intent
import android.net.Uri
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.applinks.NewTabFocus
import eu.pelnotra.flutter_mozilla_components.applinks.NewTabLoad
import eu.pelnotra.flutter_mozilla_components.applinks.PendingAppLinkStores
import eu.pelnotra.flutter_mozilla_components.applinks.openInNewTab
import eu.pelnotra.flutter_mozilla_components.applinks.releaseHeldNavigation
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkDecision
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinkPromptOwner
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinksMode
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinkEvents
import mozilla.components.browser.state.selector.findTab
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.request.RequestInterceptor
import mozilla.components.concept.engine.request.RequestInterceptor.InterceptionResponse

/**
 * App links. A tab's load of a url that an installed app handles (Android's package manager; browsers
 * aside) is held under the policy: with ASK, Dart is told (onAppLinkPromptAvailable) and resolves the
 * prompt; ALWAYS opens the app; NEVER loads the page. [controller] is the browser's [Components].
 */
class GeckoAppLinksApiImpl(val controller: Components, private val events: GeckoAppLinkEvents) : RequestInterceptor {
    private val context get() = controller.profileApplicationContext
    private val store get() = PendingAppLinkStores.forProfile(controller.profileApplicationContext.relativePath)

    fun setAppLinkPolicy(mode: AppLinksMode) {
        store.mode = mode
    }

    /** The prompts waiting for Dart, by prompt id. */
    fun getPendingAppLinkPrompts(): Map<Long, AppLinkPromptOwner> = synchronized(store.lock) {
        store.sweepExpiredLocked()
        store.requests.values.associate { it.requestId to AppLinkPromptOwner(it.tabId, it.url) }
    }

    /**
     * OPEN opens the app; CANCEL stays in the browser and releases the held navigation (its host is not asked about again
     * in a new tab); DISMISS drops it. False when there is no such prompt (resolved already, or expired).
     */
    fun resolvePendingAppLink(promptId: Long, decision: AppLinkDecision): Boolean {
        val store = store
        val request = synchronized(store.lock) { store.sweepExpiredLocked(); store.requests[promptId] } ?: return false
        when (decision) {
            AppLinkDecision.OPEN -> launchAppLink(request.url)
            AppLinkDecision.CANCEL -> releaseHeldNavigation(
                store, controller.core.store, controller.useCases.sessionUseCases, request, "prompt $promptId", this, Uri.parse(request.url).host,
            )
            AppLinkDecision.DISMISS -> Unit
        }
        synchronized(store.lock) { store.requests.remove(promptId) }
        return true
    }

    /**
     * A navigation Dart makes from tab [tabId], in place or in a new window, put to the app-link rules first. True when
     * they took it (the app opened, a prompt held it, or a new-window intent url with no app opened its fallback url);
     * false when Dart loads it itself, as for a tab that is gone or stays in the browser for the url's host.
     */
    fun resolveAppLink(tabId: String, url: String, opensNewWindow: Boolean): Boolean {
        if (controller.core.store.state.findTab(tabId) == null || store.suppressed(tabId, url)) return false
        if (appFor(url) == null) {
            val fallback = viewIntent(url)?.getStringExtra("browser_fallback_url")
            return opensNewWindow && url.startsWith("intent:") && fallback != null &&
                openInNewTab(this, tabId, fallback, NewTabLoad.FALLBACK, NewTabFocus.PRESERVE, "fallback", null)
        }
        return hold(tabId, url, opensNewWindow)
    }

    /** Opens the app that handles [url]; false if none does. */
    fun launchAppLink(url: String): Boolean {
        val app = appFor(url) ?: return false
        context.rootApplicationContext.startActivity((viewIntent(url) ?: return false).setPackage(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    override fun interceptsAppInitiatedRequests() = true

    /** Each top-level load of a tab moves its generation on; one that an app handles is held or opens the app, by the policy. */
    override fun onLoadRequest(
        engineSession: EngineSession,
        uri: String,
        lastUri: String?,
        hasUserGesture: Boolean,
        isSameDomain: Boolean,
        isRedirect: Boolean,
        isDirectNavigation: Boolean,
        isSubframeRequest: Boolean,
    ): InterceptionResponse? {
        if (isSubframeRequest) return null
        val tab = controller.core.store.state.tabs.firstOrNull { it.engineState.engineSession === engineSession } ?: return null
        if (store.startLoad(tab.id, uri) || appFor(uri) == null) return null
        return if (hold(tab.id, uri, opensNewWindow = false)) InterceptionResponse.Deny else null
    }

    /** Under the policy: true when the navigation was taken from the browser (held for a prompt, or the app opened). */
    private fun hold(tabId: String, url: String, opensNewWindow: Boolean): Boolean = when (store.mode) {
        AppLinksMode.NEVER -> false
        AppLinksMode.ALWAYS -> launchAppLink(url)
        AppLinksMode.ASK -> {
            val request = store.hold(tabId, url, opensNewWindow, controller.core.store.state.findTab(tabId)?.content?.url)
            events.onAppLinkPromptAvailable(request.requestId, AppLinkPromptOwner(tabId, url)) {}
            true
        }
    }

    /** The package of an app (not this one, nor a browser) that opens [url], if one is installed. */
    private fun appFor(url: String): String? {
        val packageManager = context.packageManager
        fun handlers(link: String) = viewIntent(link)?.addCategory(Intent.CATEGORY_BROWSABLE)?.let { packageManager.queryIntentActivities(it, 0) }.orEmpty()
            .map { it.activityInfo.packageName }
        val browsers = handlers("http://").toSet() + context.packageName
        return handlers(url).firstOrNull { it !in browsers }
    }

    /** The intent that opens [link]: an intent-scheme link is parsed as such, any other is a plain view; null if unparsable. */
    private fun viewIntent(link: String): Intent? =
        if (link.startsWith("intent:")) runCatching { Intent.parseUri(link, Intent.URI_INTENT_SCHEME) }.getOrNull()
        else Intent(Intent.ACTION_VIEW, Uri.parse(link))
}
