// Stand-in for android-components' engine concept: an engine that opens sessions and clears browsing
// data, and a session that loads pages.
package mozilla.components.concept.engine

interface Engine {
    val settings: Settings

    fun createSession(private: Boolean = false, contextId: String? = null): EngineSession

    /** Clears the [data] kinds, of every site or of [host] only, then calls [onSuccess] or [onError]. */
    fun clearData(data: BrowsingData = BrowsingData.all(), host: String? = null, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {})

    /** Kinds of browsing data, as bits. */
    class BrowsingData(val types: Int) {
        companion object {
            const val COOKIES = 1 shl 0
            const val NETWORK_CACHE = 1 shl 1
            const val IMAGE_CACHE = 1 shl 2
            const val DOM_STORAGES = 1 shl 4
            const val AUTH_SESSIONS = 1 shl 5
            const val PERMISSIONS = 1 shl 6
            const val ALL_SITE_SETTINGS = (1 shl 7) or PERMISSIONS
            const val ALL_CACHES = NETWORK_CACHE or IMAGE_CACHE
            const val ALL_SITE_DATA = (1 shl 8) or COOKIES or DOM_STORAGES or ALL_CACHES or AUTH_SESSIONS or ALL_SITE_SETTINGS
            const val ALL = 1 shl 9

            fun all() = BrowsingData(ALL)

            fun select(vararg types: Int) = BrowsingData(types.fold(0) { all, type -> all or type })
        }
    }
}

abstract class EngineSession {
    abstract fun loadUrl(url: String, flags: LoadUrlFlags = LoadUrlFlags.none(), additionalHeaders: Map<String, String>? = null)

    abstract fun close()

    /** Bits that change how a page loads (bypass cache, external, ...), as the engine defines them. */
    data class LoadUrlFlags(val value: Int) {
        companion object {
            fun none() = LoadUrlFlags(0)
            fun select(value: Int) = LoadUrlFlags(value)
        }
    }
}
