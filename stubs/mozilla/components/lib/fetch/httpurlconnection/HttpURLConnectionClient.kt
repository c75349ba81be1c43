// Stand-in for android-components' lib-fetch-httpurlconnection: a concept-fetch client on the JDK's URL connection.
package mozilla.components.lib.fetch.httpurlconnection

import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import mozilla.components.concept.fetch.Response
import java.net.HttpURLConnection
import java.net.URL

class HttpURLConnectionClient : Client() {
    /**
     * Sends the request as given; with cookies omitted, no Cookie header goes out. An error status
     * still answers its body. The JDK connection has no conservative mode or oblivious HTTP relay.
     */
    override fun fetch(request: Request): Response {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.requestMethod = request.method.name
        connection.instanceFollowRedirects = request.redirect == Request.Redirect.FOLLOW
        connection.useCaches = request.useCaches
        request.connectTimeout?.let { (value, unit) -> connection.connectTimeout = unit.toMillis(value).toInt() }
        request.readTimeout?.let { (value, unit) -> connection.readTimeout = unit.toMillis(value).toInt() }
        request.headers?.filterNot { request.cookiePolicy == Request.CookiePolicy.OMIT && it.name.equals("Cookie", ignoreCase = true) }
            ?.forEach { connection.addRequestProperty(it.name, it.value) }
        request.referrerUrl?.let { connection.setRequestProperty("Referer", it) }
        request.body?.let { body ->
            connection.doOutput = true
            connection.outputStream.use { out -> body.useStream { it.copyTo(out) } }
        }
        val status = connection.responseCode
        val headers = MutableHeaders()
        connection.headerFields.forEach { (name, values) -> if (name != null) values.forEach { headers.append(name, it) } }
        val stream = (if (status >= 400) connection.errorStream else connection.inputStream) ?: ByteArray(0).inputStream()
        return Response(connection.url.toString(), status, headers, Response.Body(stream))
    }
}
