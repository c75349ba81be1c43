// Stand-in for GeckoView's StorageController and GeckoResult, and for the cookies the engine keeps
// (the app reaches them through its built-in extension's cookies API): cookies are held by store id,
// domain, path, name and partition key, expired ones are dropped, and the controller's clears
// empty them. Each clear is kept in [StorageController.clears]; there is nothing else to clear.
package org.mozilla.geckoview

import android.net.Uri

/** A result that is already there: listeners run at once. */
class GeckoResult<T> private constructor(private val value: T?, private val error: Throwable?) {
    fun interface OnValueListener<T, U> {
        fun onValue(value: T?): GeckoResult<U>?
    }

    fun interface OnExceptionListener<V> {
        fun onException(exception: Throwable): GeckoResult<V>?
    }

    fun <U> then(valueListener: OnValueListener<T, U>, exceptionListener: OnExceptionListener<U>): GeckoResult<U>? =
        if (error != null) exceptionListener.onException(error) else valueListener.onValue(value)

    companion object {
        fun <T> fromValue(value: T?) = GeckoResult(value, null)
    }
}

class StorageController {
    val cookies = CookieStore()
    val clears = mutableListOf<Pair<String?, Long>>()

    fun clearData(flags: Long): GeckoResult<Void> {
        clears += null to flags
        if (flags and COOKIES != 0L) cookies.removeAll { true }
        return GeckoResult.fromValue(null)
    }

    fun clearDataFromHost(host: String, flags: Long): GeckoResult<Void> {
        clears += host to flags
        if (flags and COOKIES != 0L) cookies.removeAll { it.domain == host || it.domain.endsWith(".$host") }
        return GeckoResult.fromValue(null)
    }

    /** Clears all the data of a session context: here, the cookies of the store named after it. */
    fun clearDataForSessionContext(contextId: String) {
        cookies.removeAll { it.storeId == contextId }
    }

    companion object {
        const val COOKIES = 1L
    }
}

data class GeckoCookie(
    val name: String,
    val value: String,
    val domain: String,
    val hostOnly: Boolean,
    val path: String,
    val secure: Boolean,
    val httpOnly: Boolean,
    val sameSite: Int,
    /** Seconds since the epoch; null for a session cookie. */
    val expirationDate: Long?,
    val storeId: String,
    val firstPartyDomain: String,
    val partitionKey: String?,
)

class CookieStore {
    private val cookies = mutableListOf<GeckoCookie>()

    /** Adds the cookie, in place of one with the same store, domain, path, name and partition key. */
    @Synchronized
    fun set(cookie: GeckoCookie) {
        cookies.removeAll { it.storeId == cookie.storeId && it.domain == cookie.domain && it.path == cookie.path && it.name == cookie.name && it.partitionKey == cookie.partitionKey }
        cookies += cookie
    }

    /**
     * The cookies of the store that match every filter given, longest path first: those [url] would
     * send (domain and path), those of [domain] or its subdomains.
     */
    @Synchronized
    fun getAll(storeId: String, url: String?, name: String?, partitionKey: String?, firstPartyDomain: String?, domain: String? = null): List<GeckoCookie> {
        val now = System.currentTimeMillis() / 1000
        cookies.removeAll { it.expirationDate != null && it.expirationDate <= now }
        val uri = url?.let { Uri.parse(it) }
        return cookies.filter { cookie ->
            cookie.storeId == storeId && (name == null || cookie.name == name) && cookie.partitionKey == partitionKey &&
                (firstPartyDomain == null || cookie.firstPartyDomain == firstPartyDomain) && (uri == null || cookie.matches(uri)) &&
                (domain == null || cookie.domain == domain || cookie.domain.endsWith(".$domain"))
        }.sortedByDescending { it.path.length }
    }

    @Synchronized
    fun removeAll(predicate: (GeckoCookie) -> Boolean) = cookies.removeAll(predicate)

    private fun GeckoCookie.matches(uri: Uri): Boolean {
        val host = uri.host ?: return false
        val domainMatches = host == domain || (!hostOnly && host.endsWith(".$domain"))
        return domainMatches && (uri.path ?: "/").ifEmpty { "/" }.startsWith(path) && (!secure || uri.scheme == "https")
    }
}
