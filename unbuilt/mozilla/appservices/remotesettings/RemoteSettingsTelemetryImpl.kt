package mozilla.appservices.remotesettings

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RemoteSettingsTelemetryImpl : Disposable, AutoCloseable, RemoteSettingsTelemetry {

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * The initial 1 is this object's own reference, which destroy() releases exactly once.
     */
    private val callCounter = AtomicLong(1L)
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Registered so the native handle is freed even if close() or destroy() is never called.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    @Suppress("UNNECESSARY_SAFE_CALL")
    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // The handle is freed here only if no call is running. A running call frees it when it
            // finishes instead.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the handle has been destroyed and freed. Long.MAX_VALUE is refused below
            // so the increment cannot wrap.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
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
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(
        private val handle: Long,
    ) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't attempt to free.
                return
            }
            // A handle is written as 8 bytes, which is all the free call reads.
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_remote_settings_fn_free_remotesettingstelemetry(memory)
        }
    }

    @Throws(InternalException::class)
    fun uniffiCloneHandle(): Long {
        // Cloning needs a real native handle, and NoHandle objects have none.
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_remote_settings_fn_clone_remotesettingstelemetry(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    // Arguments are written into a shared native buffer; the call status is
    // read back from the start of the same buffer.
    override fun reportUptake(extras: UptakeEventExtras) {
        preventHandleFree {
            // The buffer must hold either the handle and extras going in, or the call status
            // coming back, whichever is larger.
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRemoteSettingsTelemetry.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeUptakeEventExtras.lower(extras))
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingstelemetry_report_uptake(memory)
            // A new cursor reads from offset 0, where the native call wrote the status over the
            // arguments.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    companion object
}
