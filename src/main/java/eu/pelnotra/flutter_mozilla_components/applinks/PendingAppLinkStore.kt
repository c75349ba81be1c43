package eu.pelnotra.flutter_mozilla_components.applinks

import android.net.Uri
import android.os.SystemClock
import eu.pelnotra.flutter_mozilla_components.pigeons.AppLinksMode
import mozilla.components.support.base.log.logger.Logger

/** How a new tab loads: a released held navigation (not asked about again), or a fallback url. */
enum class NewTabLoad { HELD, FALLBACK }

/** Whether a new tab is always selected, or only when its opener is the selected tab. */
enum class NewTabFocus { ALWAYS, PRESERVE }

/**
 * A navigation to a url an app handles, held while Dart is asked: in place in tab [tabId], or in a new window of it.
 * [navGeneration] is the tab's generation when it was held, [heldAnchorUrl] the url the tab stood on.
 */
data class PendingAppLinkRequest(
    val requestId: Long,
    val tabId: String,
    val url: String,
    val heldNavigation: Boolean,
    val opensNewWindow: Boolean,
    val engineSupportsScheme: Boolean,
    val navGeneration: Long,
    val heldAnchorUrl: String?,
    val heldAt: Long = SystemClock.elapsedRealtime(),
)

/** One profile's held app-link navigations, the policy, each tab's navigation generation, and the loads let through once. */
class PendingAppLinkStore {
    val lock = Any()
    val logger = Logger("PendingAppLinkStore")
    val requests = mutableMapOf<Long, PendingAppLinkRequest>()

    /** Per tab, how many loads it has started; a held request is released only while this has not moved. */
    val navGeneration = mutableMapOf<String, Long>()

    var mode = AppLinksMode.ASK
    private var lastRequestId = 0L
    private val fallbackReentries = mutableMapOf<String, String>()
    private val suppressions = mutableMapOf<String, String>()

    /** Drops requests held longer than [EXPIRY_MS]. */
    fun sweepExpiredLocked() {
        val now = SystemClock.elapsedRealtime()
        requests.values.removeAll { now - it.heldAt > EXPIRY_MS }
    }

    /** Holds [tabId]'s navigation to [url] at the tab's current generation; answers the request. */
    fun hold(tabId: String, url: String, opensNewWindow: Boolean, anchorUrl: String?): PendingAppLinkRequest = synchronized(lock) {
        sweepExpiredLocked()
        val scheme = Uri.parse(url).scheme
        PendingAppLinkRequest(++lastRequestId, tabId, url, true, opensNewWindow, scheme == "http" || scheme == "https", navGeneration[tabId] ?: 0L, anchorUrl)
            .also { requests[it.requestId] = it }
    }

    /** A fallback url about to load in the new tab [tabId] is let through once. */
    fun recordFallbackReentry(tabId: String, url: String) = synchronized(lock) { fallbackReentries[tabId] = url }

    /** The tab [tabId] stays in the browser for the host [grant]: its loads there are not asked about. */
    fun recordSuppression(tabId: String, grant: String) = synchronized(lock) { suppressions[tabId] = grant }

    /** A new load of [tabId]: moves its generation on, and says whether the load is let through without asking. */
    fun startLoad(tabId: String, url: String): Boolean = synchronized(lock) {
        navGeneration[tabId] = (navGeneration[tabId] ?: 0L) + 1
        fallbackReentries.remove(tabId, url) || suppressed(tabId, url)
    }

    /** Whether [tabId] stays in the browser for [url]'s host. */
    fun suppressed(tabId: String, url: String): Boolean = synchronized(lock) { suppressions[tabId] == Uri.parse(url).host }

    companion object {
        const val EXPIRY_MS = 60_000L
    }
}

/** One store per profile. */
object PendingAppLinkStores {
    private val stores = mutableMapOf<String, PendingAppLinkStore>()

    fun forProfile(relativePath: String): PendingAppLinkStore = synchronized(stores) { stores.getOrPut(relativePath) { PendingAppLinkStore() } }
}
