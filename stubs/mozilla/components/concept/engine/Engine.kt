// Stand-in for android-components' engine concept: an engine that opens sessions, and a session that loads pages.
package mozilla.components.concept.engine

interface Engine {
    val settings: Settings

    fun createSession(private: Boolean = false, contextId: String? = null): EngineSession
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
