/*
 * Wraps a native recorded-context object, reached through a numeric handle, behind the
 * RecordedContext interface. Each method passes its arguments to a native function through one
 * shared block of memory and then reads back a call status and any result from that same block. A
 * call counter that starts at one stands for the object's own reference, and every in-flight call
 * adds one more. Whichever of destroy or a finishing call brings the counter to zero runs the
 * cleaner, which frees the native object. After that, any further call throws.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONException
import org.json.JSONObject

public open class RecordedContextImpl: Disposable, AutoCloseable, RecordedContext {

    /**
     * Registering with the cleaner means the native object is freed either when clean() is called
     * or when the cleaner runs the action for an unreachable wrapper.
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * A handle of zero with no cleanable makes uniffiCloneHandle throw, and UniffiCleanAction does
     * nothing for it.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    /**
     * The handle goes into an 8-byte buffer; the native clone call writes the new handle over it,
     * and that value is read back and returned.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_nimbus_fn_clone_recordedcontext(memory)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    @Synchronized
    override fun close() {
        destroy()
    }

    override fun destroy() {
        // The compareAndSet lets only the first close or destroy give up the object's own count,
        // so repeated calls cannot free the handle early.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    val uniffiIsDestroyed: Boolean
        get() {
            return this.wasDestroyed.get()
        }

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the object itself. For example, if destroy runs during a call, the counter
     * goes from 2 to 1, and the call's decrement to 0 then triggers the cleanup.
     */
    private val callCounter: AtomicLong = AtomicLong(1L)

    /**
     * The compare-and-set loop retries if another thread changed the counter in between. It
     * refuses 0, because the handle is already freed, and Long.MAX_VALUE, because adding one would
     * overflow.
     */
    private fun incrementCallCounter() {
        // Add some validation that helps with debugging while not slowing down the happy path.
        do {
            val current = callCounter.get()
            if (current == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (current == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! callCounter.compareAndSet(current, current + 1L))
    }

    private fun decrementCallCounter() {
        if (callCounter.decrementAndGet() == 0L) {
            cleanable?.clean()
        }
    }

    // Keeps the native handle alive while the block runs
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        incrementCallCounter()
        try {
            return block()
        } finally {
            decrementCallCounter()
        }
    }

    val handle: Long

    val cleanable: UniffiCleaner.Cleanable?

    companion object {
        
    }

    override fun `getEventQueries`(): Map<String, String> {
        return FfiConverterMapStringString.lift(preventHandleFree {
            // The block is sized for whichever is larger, the input or the output, because the
            // native call overwrites the input with a status followed by a RustBuffer.
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeRecordedContext.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_recordedcontext_get_event_queries(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            // The status is checked before the buffer is read, so a failed call throws instead of
            // lifting an unfilled result.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        })
    }

    override fun `record`() {
        preventHandleFree {
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeRecordedContext.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_recordedcontext_record(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    override fun `setEventQueryValues`(`values`: Map<String, Double>) {
        preventHandleFree {
            // Both the handle and the encoded map are written through one cursor so they sit one
            // after the other; the only output is the status.
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size()))
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRecordedContext.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterMapStringDouble.lower(`values`))
            UniffiLib.uniffi_ptr_nimbus_fn_method_recordedcontext_set_event_query_values(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    @Throws(JSONException::class)
    override fun `toJson`(): JSONObject {
        return FfiConverterTypeJsonObject.lift(preventHandleFree {
            val memory = Memory(maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()))
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypeRecordedContext.lower(this))
            UniffiLib.uniffi_ptr_nimbus_fn_method_recordedcontext_to_json(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        })
    }

    /**
     * Frees the native object through its handle; a zero handle marks an object that has no native
     * side.
     */
    internal class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object leaves handle=0
                return
            }
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_nimbus_fn_free_recordedcontext(memory)
        }
    }
}
