/*
 * Wraps a native search engine selector that is reached through a Long handle, with one Kotlin
 * method for each native method. Each method writes its arguments into a JNA Memory block, calls
 * the native entry point on that block, and reads the call status and then any result back from
 * the start of the same block. The object's lifetime uses a counter that starts at 1 for the
 * object itself and goes up by one for each call in progress. When the counter reaches zero, the
 * cleanable frees the native object, so destroy during a call only takes effect once that call has
 * finished.
 */
package mozilla.appservices.search

import com.sun.jna.Memory

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import mozilla.appservices.remotesettings.FfiConverterTypeRemoteSettingsService
import mozilla.appservices.remotesettings.RemoteSettingsService

open class SearchEngineSelector : Disposable, AutoCloseable, SearchEngineSelectorInterface {

    /**
     * Makes sure destroy gives up the initial count of 1 only once, however many times it is
     * called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the object's own reference; zero means the native handle has been released
     * or is about to be.
     */
    private val callCounter = AtomicLong(1L)

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    /**
    * Create a new [`SearchEngineSelector`].
    */
    constructor() :
        this(
            UniffiWithHandle,
            Memory((UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size()).toLong()).let { memory ->
                UniffiLib.uniffi_ptr_search_fn_constructor_searchengineselector_new(memory)
                // The call status comes first, followed by the new handle.
                val cursor = UniffiBufferCursor(memory)
                // The handle is read only after the status check returns, because the status is
                // stored first in the block.
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, UniffiFfiSerializerUniffiRustCallStatus.read(cursor))
                UniffiFfiSerializerLong.read(cursor)
            }
        )

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // UniffiCleanAction holds only the handle, not this, so the registration does not keep the
        // wrapper reachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A zero handle marks a fake object: UniffiCleanAction returns early for it, and
        // uniffiCloneHandle throws.
        this.handle = 0L
        this.cleanable = null
    }

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                return
            }
            // Eight bytes hold exactly one handle for the free call.
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_search_fn_free_searchengineselector(memory)
        }
    }

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If a call is running, the counter is still above zero here. For example, with
                // one call in progress the counter goes 2 to 1 here, and that call's finally block
                // then takes it to 0 and runs clean.
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // A counter of 0 means destroy has already released the handle, so no new call may
            // begin.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops the increment below from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while this block was running, this decrement is the last one and
                // it frees the handle.
                cleanable?.clean()
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // The same 8 bytes carry the handle in and the cloned handle out, so the read below starts
        // from offset 0 again.
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), this.handle)
        UniffiLib.uniffi_ptr_search_fn_clone_searchengineselector(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    override fun `filterEngineConfiguration`(`environment`: SearchUserEnvironment): RefinedSearchConfig =
        FfiConverterTypeRefinedSearchConfig.lift(preventHandleFree {
            // Arguments and results share one block, so it is sized for the larger layout: a Long
            // plus a RustBuffer going in, or a call status plus a RustBuffer coming out.
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                ).toLong()
            )
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeSearchEngineSelector.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeSearchUserEnvironment.lower(environment))
            UniffiLib.uniffi_ptr_search_fn_method_searchengineselector_filter_engine_configuration(memory)
            // The call status comes first, followed by the returned buffer.
            val resultCursor = UniffiBufferCursor(memory)
            // Errors are reported through SearchApiException.ErrorHandler; the constructor and
            // clearSearchConfig use the null handler instead.
            uniffiCheckCallStatus(SearchApiException.ErrorHandler, UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor))
            // The raw buffer leaves preventHandleFree and is converted by lift outside the counted
            // section.
            UniffiFfiSerializerRustBuffer.read(resultCursor)
        })

    override fun `setConfigOverrides`(`configOverrides`: String) = preventHandleFree {
        // Only a call status comes back, so the block must hold the larger of the argument layout
        // and the status.
        val memory = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size(),
            ).toLong()
        )
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerLong.write(cursor, FfiConverterTypeSearchEngineSelector.lower(this))
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(configOverrides))
        // The string goes in as a RustBuffer after the selector handle.
        UniffiLib.uniffi_ptr_search_fn_method_searchengineselector_set_config_overrides(memory)
        uniffiCheckCallStatus(
            SearchApiException.ErrorHandler,
            UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory)),
        )
        Unit
    }

    override fun `setSearchConfig`(`searchConfig`: String) = preventHandleFree {
        // Same layout as setConfigOverrides: a handle and a string buffer in, and only a status
        // out.
        val memory = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size(),
            ).toLong()
        )
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerLong.write(cursor, FfiConverterTypeSearchEngineSelector.lower(this))
        UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(searchConfig))
        UniffiLib.uniffi_ptr_search_fn_method_searchengineselector_set_search_config(memory)
        uniffiCheckCallStatus(
            SearchApiException.ErrorHandler,
            UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory)),
        )
        Unit
    }

    override fun `useRemoteSettingsServer`(`service`: RemoteSettingsService, `enabled`: Boolean) = preventHandleFree {
        // Two handles are followed by one byte, because the Boolean is lowered to a single byte.
        val memory = Memory(
            maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size(),
            ).toLong()
        )
        val cursor = UniffiBufferCursor(memory)
        UniffiFfiSerializerLong.write(cursor, FfiConverterTypeSearchEngineSelector.lower(this))
        UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRemoteSettingsService.lower(service))
        UniffiFfiSerializerByte.write(cursor, FfiConverterBoolean.lower(enabled))
        UniffiLib.uniffi_ptr_search_fn_method_searchengineselector_use_remote_settings_server(memory)
        // This call uses the null error handler rather than SearchApiException.ErrorHandler.
        uniffiCheckCallStatus(
            UniffiNullRustCallStatusErrorHandler,
            UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory)),
        )
        Unit
    }

    override fun `clearSearchConfig`() = preventHandleFree {
        val memory = Memory(
            maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size(),
            ).toLong()
        )
        // The handle is the only argument, so a fresh cursor at offset 0 is enough for the write.
        UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeSearchEngineSelector.lower(this))
        UniffiLib.uniffi_ptr_search_fn_method_searchengineselector_clear_search_config(memory)
        uniffiCheckCallStatus(
            UniffiNullRustCallStatusErrorHandler,
            UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory)),
        )
        Unit
    }

    companion object
}
