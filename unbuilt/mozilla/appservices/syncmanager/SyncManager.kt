/*
 * Wraps a native sync manager object held as a long handle and forwards each method across the FFI
 * through one native memory block that carries arguments in and a call status plus result out.
 * Every call raises an atomic counter through preventHandleFree so the handle cannot be freed
 * while it runs. destroy or close drops the object's own count, and whichever decrement reaches
 * zero runs the cleanable, which calls the native free function. Each reply is read status first,
 * and the status is checked before the payload is lifted into Kotlin types.
 */
package mozilla.appservices.syncmanager

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class SyncManager :
    Disposable,
    AutoCloseable,
    SyncManagerInterface
{

    private val wasDestroyed = AtomicBoolean(false)
    // Starts at 1 for the object's own reference, and each running call adds one. Once it reaches
    // 0 the handle is released and later calls throw.
    private val callCounter = AtomicLong(1L)
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    constructor() :
        this(
            UniffiWithHandle,
            run {
                // Sized for the returned status followed by the new handle. The status is read and
                // checked first, so a failing constructor throws before any handle is taken.
                val memory = Memory(UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size())
                UniffiLib.uniffi_ptr_sync_manager_fn_constructor_syncmanager_new(memory)
                val cursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                UniffiFfiSerializerLong.read(cursor)
            },
        )

    /**
    * This constructor can be used to instantiate a fake object.
    * Any attempt to actually use an object constructed this way will fail as there is no
    * rust backing for it.
    */
    @Suppress("UNUSED_PARAMETER")
    internal constructor(noHandle: NoHandle) {
        // A zero handle makes uniffiCloneHandle throw, and a null cleanable means destroy has
        // nothing to free.
        this.handle = 0L
        this.cleanable = null
    }

    @Suppress("UNUSED_PARAMETER")
    internal constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Registers the free action for this handle with the shared cleaner. cleanable.clean() is
        // what the counter logic triggers when the count reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    // Drops the object's own reference; the handle is freed once no call is running.
    override fun destroy() {
        // compareAndSet turns repeat destroy calls into no-ops, so the initial count is dropped
        // only once. If a call is running, the count stays above 0 and that call's finally frees
        // the handle.
        if (wasDestroyed.compareAndSet(false, true)) {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Keeps the handle alive while the block runs.
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Retries whenever another thread changes the counter between get and compareAndSet.
        // Example: when idle the count of 1 becomes 2 for the call. If destroy runs meanwhile it
        // goes 2→1, and the finally's 1→0 then cleans.
        do {
            val count = callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!callCounter.compareAndSet(count, count + 1L))
        try {
            return block()
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        // Eight bytes hold one handle. The native clone call overwrites it in place, so the new
        // handle is read back from the start of the same buffer.
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_sync_manager_fn_clone_syncmanager(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    override fun disconnect() {
        preventHandleFree {
            // The handle argument going in and the status coming out share this block, so it is
            // sized for the larger of the two.
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeSyncManager.lower(this))
            UniffiLib.uniffi_ptr_sync_manager_fn_method_syncmanager_disconnect(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    override fun getAvailableEngines(): List<String> {
        return FfiConverterSequenceString.lift(preventHandleFree {
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
            ))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeSyncManager.lower(this))
            UniffiLib.uniffi_ptr_sync_manager_fn_method_syncmanager_get_available_engines(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        })
    }

    @Throws(SyncManagerException::class)
    override fun sync(params: SyncParams): SyncResult {
        return FfiConverterTypeSyncResult.lift(preventHandleFree {
            // The inputs are the handle plus serialized params and the outputs are the status plus
            // a result buffer. Both layouts overlap in the same memory, hence maxOf.
            val memory = Memory(maxOf(
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
            ))
            val argCursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(argCursor, FfiConverterTypeSyncManager.lower(this))
            UniffiFfiSerializerRustBuffer.write(argCursor, FfiConverterTypeSyncParams.lower(params))
            UniffiLib.uniffi_ptr_sync_manager_fn_method_syncmanager_sync(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            // Unlike the other methods, a failing status here goes through SyncManagerException's
            // handler rather than the null handler.
            uniffiCheckCallStatus(SyncManagerException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        })
    }

    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A zero handle has no native object behind it, so there is nothing to free.
            if (handle == 0L) {
                return
            }
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_sync_manager_fn_free_syncmanager(memory)
        }
    }

    companion object
}
