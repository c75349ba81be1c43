/*
 * Wraps a native remote-settings client object, reached through a numeric handle, and forwards
 * each Kotlin method to a native function. Every method follows the same steps: allocate one
 * buffer, write the handle and arguments into it, and call the native function. It then reads the
 * call status from the start of that same buffer, checks it, and lifts any returned RustBuffer
 * into a Kotlin value. All of these calls run inside preventHandleFree, which raises a shared call
 * counter so the handle cannot be freed mid-call. destroy or close drops the counter's initial 1,
 * so the native object is freed when the last running call finishes.
 */
package mozilla.appservices.remotesettings

import com.sun.jna.Memory

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RemoteSettingsClient : Disposable, AutoCloseable, RemoteSettingsClientInterface {

    /**
     * Makes destroy act only once, so the initial count is released exactly one time however often
     * destroy or close is called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for this instance's own ownership, and each running call adds 1. Example:
     * destroy during one call takes it from 2 to 1, and that call's finish takes it to 0, which
     * triggers the clean.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Zero marks an instance built with NoHandle.
     */
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    // Use to instantiate an instance from the Rust side.
    constructor(handle: UniffiWithHandle, handle_value: Long) {
        this.handle = handle_value
        // The returned cleanable runs UniffiCleanAction for this handle when clean() is called
        // from destroy or preventHandleFree.
        cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle_value))
    }

    // Use to instantiate an instance that holds no native handle.
    constructor(handle: NoHandle) {
        // With handle 0 and no cleanable, the counter reaching 0 frees nothing, and
        // uniffiCloneHandle throws.
        this.handle = 0L
        cleanable = null
    }


    /**
     * If calls are still running when this decrement happens, the count stays above 0, and the
     * last call's own decrement performs the clean instead.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of `1` given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Lets the client be used with Kotlin's use blocks.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Frees the native object once this instance is cleaned up.
    internal class UniffiCleanAction(private val handle: Long) : Runnable {
        /**
         * Passes the handle to the native free function through an 8-byte buffer.
         */
        override fun run() {
            if (handle == 0L) {
                // Object without a native handle, nothing to clean up here.
                return
            }
            // Sized for the single handle argument.
            val buf = Memory(8L)
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerHandle.write(bufWriteCursor, handle)
            UniffiLib.uniffi_ptr_remote_settings_fn_free_remotesettingsclient(buf)
        }
    }


    /**
     * Native failures go through the null error handler, so no RemoteSettingsException is
     * declared. The RustBuffer result lifts to null or a ULong.
     */
    override fun getLastModifiedTimestamp(): ULong? {
        return FfiConverterOptionalULong.lift(preventHandleFree {
            // The buffer carries the arguments in and the status plus result out, so it must fit
            // the larger of the two layouts.
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            // The handle comes from lowering this object and is always the first argument.
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_get_last_modified_timestamp(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            // A fresh cursor reads from the start of the buffer: the status comes before the
            // RustBuffer, as the native side writes them.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            // This throws on a failed status before any result is read, so a failed call never
            // lifts a RustBuffer.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(bufReadCursor)
        })
    }

    /**
     * The record is lowered to a RustBuffer written after the handle. Failures surface as
     * RemoteSettingsException through its error handler.
     */
    @Throws(RemoteSettingsException::class)
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun getAttachment(record: RemoteSettingsRecord): ByteArray {
        return FfiConverterByteArray.lift(preventHandleFree {
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiFfiSerializerRustBuffer.write(bufWriteCursor, FfiConverterTypeRemoteSettingsRecord.lower(record))
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_get_attachment(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            uniffiCheckCallStatus(RemoteSettingsException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(bufReadCursor)
        })
    }

    /**
     * This only reports whether destroy has run; the native object may still be alive while
     * earlier calls finish.
     */
    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    /**
     * There is no return value, so the buffer only needs room for the handle or the status.
     */
    @Throws(RemoteSettingsException::class)
    @Suppress("UNCHECKED_CAST")
    override fun resetStorage() {
        preventHandleFree {
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_reset_storage(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            uniffiCheckCallStatus(RemoteSettingsException.ErrorHandler, status)
        }
    }

    /**
     * The returned RustBuffer is lifted into a String, and errors use the null handler.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun collectionName(): String {
        return FfiConverterString.lift(preventHandleFree {
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_collection_name(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(bufReadCursor)
        })
    }

    /**
     * A failed sync surfaces as RemoteSettingsException.
     */
    @Throws(RemoteSettingsException::class)
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun sync() {
        preventHandleFree {
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_sync(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            uniffiCheckCallStatus(RemoteSettingsException.ErrorHandler, status)
        }
    }

    /**
     * This leaves wasDestroyed and the counter unchanged, so later calls on this instance still
     * reach the native side.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun shutdown() {
        preventHandleFree {
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_shutdown(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * The flag is lowered to a single byte written after the handle. The optional list is lifted
     * from the returned RustBuffer and can be null.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun getRecords(syncIfEmpty: Boolean): List<RemoteSettingsRecord>? {
        return FfiConverterOptionalSequenceTypeRemoteSettingsRecord.lift(preventHandleFree {
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiFfiSerializerByte.write(bufWriteCursor, FfiConverterBoolean.lower(syncIfEmpty).toByte())
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_get_records(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(bufReadCursor)
        })
    }

    /**
     * This uses the same layout as getRecords, but the result is lifted as an optional map keyed
     * by String.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    override fun getRecordsMap(syncIfEmpty: Boolean): Map<String, RemoteSettingsRecord>? {
        return FfiConverterOptionalMapStringTypeRemoteSettingsRecord.lift(preventHandleFree {
            val buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(), UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val bufWriteCursor = UniffiBufferCursor(buf)
            UniffiFfiSerializerLong.write(bufWriteCursor, FfiConverterTypeRemoteSettingsClient.lower(this).toLong())
            UniffiFfiSerializerByte.write(bufWriteCursor, FfiConverterBoolean.lower(syncIfEmpty).toByte())
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsclient_get_records_map(buf)
            val bufReadCursor = UniffiBufferCursor(buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(bufReadCursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(bufReadCursor)
        })
    }


    /**
     * Every native method call runs its block here, so the handle's free is deferred until no
     * block is running.
     */
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means the initial reference and all calls are gone and clean has been
            // triggered, so the handle must not be used.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // This guards against the increment below wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Exceptions from the block, such as those thrown by uniffiCheckCallStatus, still pass
            // through the finally decrement.
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Asks the native side for a new handle to the same object, written back over the input in the
     * same buffer.
     */
    @Throws(InternalException::class)
    fun uniffiCloneHandle(): Long {
        // A NoHandle instance has no native object to clone.
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val buf = Memory(8L)
        val bufWriteCursor = UniffiBufferCursor(buf)
        UniffiFfiSerializerHandle.write(bufWriteCursor, this.handle)
        UniffiLib.uniffi_ptr_remote_settings_fn_clone_remotesettingsclient(buf)
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(buf))
    }

    companion object {
    }
}
