/*
 * Wraps an object that lives on the Rust side, reached through a numeric handle, and exposes the
 * tabs sync engine calls on it. Each method works the same way. It packs the lowered engine and
 * its arguments into one native buffer and calls a `UniffiLib` function. It then reads the call
 * status from the start of that buffer, followed by any return value, and lifts that value into a
 * Kotlin type. Object lifetime is tracked by `callCounter`. It starts at one for the object
 * itself, every call holds an extra count inside `preventHandleFree`, and whichever release brings
 * it to zero runs the registered clean action that frees the Rust object.
 */
package mozilla.appservices.remotetabs

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class TabsBridgedEngine: Disposable, AutoCloseable, TabsBridgedEngineInterface
{

    // Builds a handle-less instance with handle 0 and no cleanable. Destroying it frees nothing,
    // because `cleanable` is null and `UniffiCleanAction` also skips handle 0. `uniffiCloneHandle`
    // rejects it.
    constructor(noHandle: NoHandle) {
        this.handle = 0.toLong()
        this.cleanable = null
    }

    // A value of 0 marks a `NoHandle` instance. Any other value is the handle passed to the clone
    // and free functions.
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    // Counts references: the one held until `destroy`, plus one per call in progress. For example,
    // an idle object has a count of 1 and rises to 2 during a call. If `destroy` runs mid-call,
    // the count drops to 1, and the call's own release then takes it to 0 and triggers the clean.
    private val callCounter = AtomicLong(1)

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    // Registers this object with `UniffiLib.CLEANER`, together with an action that frees only the
    // given handle, and keeps the returned cleanable so the last release can run it.
    constructor(uniffiWithHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    // The `compareAndSet` lets only the first `destroy` give up the construction reference.
    // Repeated calls cannot decrement counts that belong to calls still running.
    override fun destroy() {
        // Drop the reference taken at construction; the last release frees the Rust object.
        if (this.wasDestroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            cleanable?.clean()
        }
    }

    // Lets `use` blocks and other `AutoCloseable` callers release the object. All the real work is
    // in `destroy`.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * Keeps the underlying Rust object alive while [block] runs.
     */
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Retries until the increment lands on the value that was just checked. This way a count
        // seen as 0 (already freed) or `Long.MAX_VALUE` (would overflow) is never incremented,
        // even when other threads are racing.
        do {
            val count = this.callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(count, count + 1L))
        // The release sits in `finally`, so it happens even when `block` throws. If `destroy` ran
        // during the call, this release is the last one and frees the object.
        try {
            return block()
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Holds only the raw handle. Running it passes that handle to the Rust free function, unless
    // the handle is 0.
    internal class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            // The handle is serialized into a small native buffer because the free function takes
            // its argument through a buffer rather than as a plain value.
            val buf = Memory(8)
            val cursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerHandle.write(cursor, handle)
            UniffiLib.uniffi_ptr_tabs_fn_free_tabsbridgedengine(buf,)
        }
    }

    /**
     * Asks the Rust side for a new handle to this object.
     */
    fun uniffiCloneHandle(): Long {
      // A `NoHandle` instance has no Rust object to clone, so it fails with `InternalException`
      // instead of sending handle 0 across.
      if (handle == 0.toLong()) {
        throw InternalException("uniffiCloneHandle() called on NoHandle object");
      }
      val buf = Memory(8)
      val cursor = UniffiBufferCursor(buf)
      UniffiFfiSerializerHandle.write(cursor, handle)
      // The clone function overwrites the buffer with the new handle. A fresh cursor then reads it
      // back from the start.
      UniffiLib.uniffi_ptr_tabs_fn_clone_tabsbridgedengine(buf)
      return UniffiFfiSerializerHandle.read(UniffiBufferCursor(buf), )
    }

    override fun apply(`timestamp`: kotlin.Long): kotlin.collections.List<String>  {
        // The lift into `List<String>` runs after `preventHandleFree` has returned, so the
        // conversion happens after this call's count has been released.
        return FfiConverterSequenceString.lift(preventHandleFree {
            // One buffer carries the arguments in and the results out, so it is sized to the
            // larger of the two layouts. If each Long took 8 bytes, the arguments would need 16,
            // and the allocation would be the greater of 16 and the RustBuffer size plus the
            // status size.
            val s = maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            // The argument order is fixed: the lowered engine comes first, then the timestamp,
            // matching the layout the Rust function reads.
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(`timestamp`))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_apply(buf)
            // The Rust function writes its results over the arguments. A new cursor therefore
            // restarts at offset 0, where the status is read first and the returned RustBuffer
            // follows it.
            val retCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(retCursor)
            // The status is checked with the tabs error handler before the return slot is read.
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            val ret_buf = UniffiFfiSerializerRustBuffer.read(retCursor);
            ret_buf
        })
    }


    override fun ensureCurrentSyncId(`newSyncId`: kotlin.String): kotlin.String  {
        // The new sync id is lowered into a RustBuffer, and the returned id comes back as a
        // RustBuffer that is lifted to a String.
        return FfiConverterString.lift(preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`newSyncId`))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_ensure_current_sync_id(buf)
            val retCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(retCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            val ret_buf = UniffiFfiSerializerRustBuffer.read(retCursor);
            ret_buf
        })
    }


    override fun lastSync(): kotlin.Long  {
        return FfiConverterLong.lift(preventHandleFree {
            // The return here is a plain Long read after the status, not a RustBuffer, so the
            // output layout is Long plus status.
            val s = maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this))
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_last_sync(buf)
            val retCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(retCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            val ret_buf = UniffiFfiSerializerLong.read(retCursor);
            ret_buf
        })
    }


    override fun reset() {
        preventHandleFree {
            // This call has no return value, so the buffer only has to fit either the engine
            // argument or the status.
            val s = maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_reset(buf)
            // The status sits at the start of the reused buffer, so it is read through a new
            // cursor rather than the one used for writing.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    override fun resetLastSync() {
        preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_reset_last_sync(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    override fun resetSyncId(): kotlin.String  {
        // Same pattern as `ensureCurrentSyncId`, except that only the engine is sent and the
        // result is a String lifted from a RustBuffer.
        return FfiConverterString.lift(preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_reset_sync_id(buf)
            val retCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(retCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            val ret_buf = UniffiFfiSerializerRustBuffer.read(retCursor);
            ret_buf
        })
    }


    override fun setClients(`records`: kotlin.String) {
        preventHandleFree {
            // The records arrive as one string, which is lowered to a single RustBuffer placed
            // after the engine.
            val s = maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(`records`));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_set_clients(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    override fun setUploaded(`newTimestamp`: kotlin.Long, `uploaded`: kotlin.collections.List<String>) {
        preventHandleFree {
            // Inputs are written in this order: engine, new timestamp, then the uploaded list
            // lowered to one RustBuffer.
            val s = maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiFfiSerializerLong.write(cursor, FfiConverterLong.lower(`newTimestamp`));
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceString.lower(`uploaded`));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_set_uploaded(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    // Each incoming record is a string, and the whole list travels as a single lowered RustBuffer.
    override fun storeIncoming(`records`: kotlin.collections.List<String>) {
        preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterSequenceString.lower(`records`));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_store_incoming(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    // Takes no arguments beyond the engine and returns nothing. Any failure is reported only
    // through the status check.
    override fun syncFinished() {
        preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_finished(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    override fun syncId(): kotlin.String?  {
        // Lifted as an optional string, so the result may be null.
        return FfiConverterOptionalString.lift(preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size(),
                UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_id(buf)
            val retCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(retCursor)
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
            val ret_buf = UniffiFfiSerializerRustBuffer.read(retCursor);
            ret_buf
        })
    }


    // Same buffer layout as `syncFinished`: the engine goes in, and only a status comes back.
    override fun syncStarted() {
        preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_sync_started(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    // Same engine-only layout. A failure surfaces through `uniffiCheckCallStatus` with the tabs
    // error handler.
    override fun wipe() {
        preventHandleFree {
            val s = maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size());
            val buf = Memory(s.toLong());
            val cursor = UniffiBufferCursor(buf);
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeTabsBridgedEngine.lower(this));
            UniffiLib.uniffi_ptr_tabs_fn_method_tabsbridgedengine_wipe(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(buf))
            uniffiCheckCallStatus(TabsApiException.ErrorHandler, status)
        }
    }


    companion object
    
}
