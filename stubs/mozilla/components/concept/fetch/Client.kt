// Stand-in for android-components' concept-fetch: a client that fetches a request and answers a response.
package mozilla.components.concept.fetch

import java.io.InputStream
import java.util.concurrent.TimeUnit

abstract class Client {
    abstract fun fetch(request: Request): Response
}

data class Request(
    val url: String,
    val method: Method = Method.GET,
    val headers: MutableHeaders? = MutableHeaders(),
    val connectTimeout: Pair<Long, TimeUnit>? = null,
    val readTimeout: Pair<Long, TimeUnit>? = null,
    val body: Body? = null,
    val redirect: Redirect = Redirect.FOLLOW,
    val cookiePolicy: CookiePolicy = CookiePolicy.INCLUDE,
    val useCaches: Boolean = true,
    val private: Boolean = false,
    val referrerUrl: String? = null,
    val conservative: Boolean = false,
    val useOhttp: Boolean = false,
) {
    enum class Method { GET, HEAD, POST, PUT, DELETE, CONNECT, OPTIONS, TRACE }

    enum class Redirect { FOLLOW, MANUAL }

    enum class CookiePolicy { INCLUDE, OMIT }

    class Body(private val stream: InputStream) {
        fun <R> useStream(block: (InputStream) -> R): R = stream.use(block)

        companion object {
            fun fromString(value: String) = Body(value.byteInputStream())
        }
    }
}

data class Header(val name: String, val value: String)

/** Headers in order; names match whatever their case. */
class MutableHeaders(vararg pairs: Pair<String, String>) : Iterable<Header> {
    private val headers = pairs.map { Header(it.first, it.second) }.toMutableList()

    operator fun get(name: String): String? = headers.lastOrNull { it.name.equals(name, ignoreCase = true) }?.value

    fun append(name: String, value: String) = apply { headers += Header(name, value) }

    operator fun set(name: String, value: String) {
        headers.removeAll { it.name.equals(name, ignoreCase = true) }
        headers += Header(name, value)
    }

    override fun iterator() = headers.iterator()
}

data class Response(val url: String, val status: Int, val headers: MutableHeaders, val body: Body) : AutoCloseable {
    override fun close() = body.close()

    class Body(private val stream: InputStream) : AutoCloseable {
        fun <R> useStream(block: (InputStream) -> R): R = stream.use(block)

        // Always decodes as UTF-8 and takes no charset, unlike android-components, whose string()
        // accepts a charset argument.
        fun string(): String = useStream { it.readBytes().toString(Charsets.UTF_8) }

        override fun close() = stream.close()
    }
}
