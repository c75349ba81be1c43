package eu.pelnotra.flutter_mozilla_components.api

import android.net.Uri
import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.Cookie
import eu.pelnotra.flutter_mozilla_components.pigeons.CookiePartitionKey
import eu.pelnotra.flutter_mozilla_components.pigeons.CookieSameSiteStatus
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoCookieApi
import mozilla.components.browser.engine.gecko.GeckoEngine
import org.mozilla.geckoview.GeckoCookie

/**
 * The cookie calls from Dart, on the engine's cookies. The arguments are those of the engine's
 * WebExtension cookies API: a missing store id is the default store; `domain` of get and remove,
 * `second` of set and `type` of getAll are the first-party domain; `source` of getAll is the cookie
 * domain to match.
 */
class GeckoCookieApiImpl(val components: Components) : GeckoCookieApi {
    private val cookies get() = (components.core.engine as GeckoEngine).runtime.storageController.cookies

    override fun getCookie(storeId: String?, url: String, partitionKey: CookiePartitionKey?, name: String?, domain: String, callback: (Result<Cookie?>) -> Unit) =
        callback(runCatching { find(storeId, url, partitionKey, name, domain)?.toPigeon() })

    override fun getAllCookies(
        storeId: String?, url: String?, name: String?, partitionKey: CookiePartitionKey?, source: String?, type: String,
        callback: (Result<List<Cookie>?>) -> Unit,
    ) = callback(runCatching {
        cookies.getAll(storeId ?: DEFAULT_STORE, url, name, partitionKey?.topLevelSite, type, source?.removePrefix(".")).map { it.toPigeon() }
    })

    /**
     * Sets a cookie for [url]: with no [domain] it is host-only, with no [expiry] (seconds since the
     * epoch) it lasts the session, with no path it is "/".
     */
    override fun setCookie(
        storeId: String?, expiry: Long?, domain: String?, secure: Boolean?, path: String?, partitionKey: CookiePartitionKey?,
        name: String?, sameSite: CookieSameSiteStatus?, httpOnly: Boolean?, value: String?, url: String, second: String?,
        callback: (Result<Unit>) -> Unit,
    ) = callback(runCatching {
        val host = Uri.parse(url).host ?: throw IllegalArgumentException("No host in $url")
        cookies.set(
            GeckoCookie(
                name.orEmpty(), value.orEmpty(), domain?.removePrefix(".") ?: host, domain == null, path ?: "/", secure ?: false,
                httpOnly ?: false, (sameSite ?: CookieSameSiteStatus.NO_RESTRICTION).raw.toInt(), expiry, storeId ?: DEFAULT_STORE,
                second.orEmpty(), partitionKey?.topLevelSite,
            ),
        )
    })

    override fun removeCookie(storeId: String?, url: String, partitionKey: CookiePartitionKey?, name: String?, domain: String, callback: (Result<Unit>) -> Unit) =
        callback(runCatching {
            val cookie = find(storeId, url, partitionKey, name, domain)
            if (cookie != null) cookies.removeAll { it == cookie }
            Unit
        })

    /** The cookie [url] would send under [name], the one with the longest path. */
    private fun find(storeId: String?, url: String, partitionKey: CookiePartitionKey?, name: String?, firstPartyDomain: String) =
        cookies.getAll(storeId ?: DEFAULT_STORE, url, name, partitionKey?.topLevelSite, firstPartyDomain).firstOrNull()

    private fun GeckoCookie.toPigeon() = Cookie(
        domain, expirationDate, firstPartyDomain, hostOnly, httpOnly, name, partitionKey?.let { CookiePartitionKey(it) }, path,
        secure, expirationDate == null, CookieSameSiteStatus.ofRaw(sameSite), storeId, value,
    )

    companion object {
        const val DEFAULT_STORE = "firefox-default"
    }
}
