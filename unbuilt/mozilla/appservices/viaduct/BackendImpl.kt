package mozilla.appservices.viaduct

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public open class BackendImpl: Disposable, AutoCloseable, Backend {

    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Frees the handle if this object is collected without destroy() being called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    public override fun close() {
        this.destroy()
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the owner's reference; each call adds one while running, and the handle is
     * freed only when the count reaches 0.
     */
    private val callCounter: AtomicLong = AtomicLong(1)

    public val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    class UniffiCleanAction(private val handle: Long): Runnable {
        override fun run() {
            // A handle of 0 comes from the NoHandle constructor and has nothing native to free.
            if (handle == 0.toLong()) {
                // Fake object
                return
            }
            val buf = Memory(8L).also { mem -> UniffiBufferCursor(mem).also { cursor -> UniffiFfiSerializerHandle.write(cursor, handle) } }
            UniffiLib.uniffi_ptr_viaduct_fn_free_backend(buf)
        }
    }

    // Check and increment the call counter, to keep the object alive.
    // This needs a compare-and-set retry loop in case of concurrent updates.
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        do {
            val c = this.callCounter.get()
            // A count of 0 means the handle has already been freed, so it must not be passed to
            // native code.
            if (c == 0L) {
                throw IllegalStateException("${this::class.java.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.java.simpleName} call counter would overflow")
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break
            }
        } while (true)

        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

override suspend fun sendRequest(`request`: Request, `settings`: ClientSettings): Response {
    return uniffiDriveRustFutureToCompletion(
    preventHandleFree {
    // One buffer carries the arguments in and the returned value out, so it is sized to the larger
    // of the two layouts: a handle plus two RustBuffers, or a RustBuffer plus a call status.
    val buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size())).also { mem -> UniffiBufferCursor(mem).also { cursor -> 
UniffiFfiSerializerLong.write(cursor, FfiConverterTypeBackend.lower(this))
val mem2 = cursor
UniffiFfiSerializerRustBuffer.write(mem2, (FfiConverterTypeRequest.lower(`request`)))
val mem3 = mem2
UniffiFfiSerializerRustBuffer.write(mem3, (FfiConverterTypeClientSettings.lower(`settings`)))
        }}
UniffiLib.uniffi_ptr_viaduct_fn_method_backend_send_request(buf);
        // The native call writes its result over the argument bytes, so the handle is read back
        // from the start of the same buffer.
        val mem4 = UniffiBufferCursor(buf)
        mem4.let { 
UniffiFfiSerializerHandle.read(it)
         }
    }
    ,
    UniffiFfiSerializerUniffiRustCallStatus.size() + UniffiFfiSerializerRustBuffer.size(),
    { cursor: UniffiBufferCursor ->
        // The result holds the call status followed by the serialized response.
        val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
        // Throws before the response is lifted if the call failed.
        uniffiCheckCallStatus(ViaductException.ErrorHandler, status)
        FfiConverterTypeResponse.lift(UniffiFfiSerializerRustBuffer.read(cursor))
    }
    )
    }
    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val buf = Memory(8L).also { mem -> UniffiBufferCursor(mem).also { cursor -> UniffiFfiSerializerHandle.write(cursor, handle) } }
        // The cloned handle is written over the input in the same 8-byte buffer.
        UniffiLib.uniffi_ptr_viaduct_fn_clone_backend(buf)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(buf))
    }
    
    
    companion object {
        
        
        
    }

}
