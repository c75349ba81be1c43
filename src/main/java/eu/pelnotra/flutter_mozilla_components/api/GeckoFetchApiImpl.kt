/*
 * Turns a request from Dart into the browser's fetch Request, runs it with the core http client on
 * the IO dispatcher, and copies the url, status, headers and the fully read body into a response
 * for Dart.
 */
package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchCookiePolicy
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRedircet
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchRequest
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoFetchResponse
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import java.util.concurrent.TimeUnit

/** The fetch call from Dart, through the browser's http client. */
class GeckoFetchApiImpl(val components: Components) {
    /** Fetches [request] off the main thread: an error status is a response too. */
    suspend fun fetch(request: GeckoFetchRequest): GeckoFetchResponse = withContext(Dispatchers.IO) {
        // use closes the response even when reading the body throws. The whole body is read into
        // memory, and headers are copied in their order, with repeats kept.
        components.core.client.fetch(request.toRequest()).use { response ->
            GeckoFetchResponse(
                response.url, response.status.toLong(), response.headers.map { GeckoHeader(it.name, it.value) },
                response.body.useStream { it.readBytes() },
            )
        }
    }

    /**
     * The method name must match a Request.Method constant, or valueOf throws. A null timeout
     * leaves the client's default in place. Any redirect setting but MANUAL follows redirects, and
     * any cookie policy but OMIT includes cookies. A body is sent only as a string.
     */
    private fun GeckoFetchRequest.toRequest() = Request(
        url = url,
        method = Request.Method.valueOf(method.name),
        headers = MutableHeaders(*headers.map { it.key to it.value }.toTypedArray()),
        connectTimeout = connectTimeoutMillis?.let { it to TimeUnit.MILLISECONDS },
        readTimeout = readTimeoutMillis?.let { it to TimeUnit.MILLISECONDS },
        body = body?.let { Request.Body.fromString(it) },
        redirect = if (redirect == GeckoFetchRedircet.MANUAL) Request.Redirect.MANUAL else Request.Redirect.FOLLOW,
        cookiePolicy = if (cookiePolicy == GeckoFetchCookiePolicy.OMIT) Request.CookiePolicy.OMIT else Request.CookiePolicy.INCLUDE,
        useCaches = useCaches,
        private = private,
        referrerUrl = referrerUrl,
        conservative = conservative,
        useOhttp = useOhttp,
    )
}
