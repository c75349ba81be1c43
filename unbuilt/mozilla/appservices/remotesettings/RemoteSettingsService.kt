/*
 * Wraps a native remote settings service, referenced by a Long handle, and forwards each method to
 * a native function through one JNA Memory buffer. Each call writes its arguments into the buffer
 * in order and calls the native function. It then reads a call status from the start of the same
 * buffer, checks it, and reads any result that follows and converts it to a Kotlin value. Lifetime
 * rests on callCounter: it starts at 1 for the owner's reference, preventHandleFree raises it for
 * the length of each call, and destroy drops the owner's reference once. Whichever decrement
 * reaches zero runs the cleanable, which frees the native handle.
 */
package mozilla.appservices.remotesettings

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RemoteSettingsService :
    Disposable,
    AutoCloseable,
    RemoteSettingsServiceInterface {

    /**
     * Guards destroy so the owner's reference is dropped once, however often destroy or close is
     * called.
     */
    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the reference the owner holds until destroy; zero means the native handle
     * has been freed and no further calls are allowed.
     */
    private val callCounter = AtomicLong(1L)
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    @Suppress("UNUSED_PARAMETER")
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Calling clean() on this cleanable at a zero count runs UniffiCleanAction, which frees
        // the native object for this handle.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A handle of 0 marks an instance with no native object: the clean action skips freeing
        // and uniffiCloneHandle throws, while a null cleanable makes the clean calls no-ops.
        this.handle = 0L
        this.cleanable = null
    }

    // Arguments are written into a shared native buffer; the call status and the
    // result are read back from the start of the same buffer.
    constructor(serverUrl: kotlin.String, config: RemoteSettingsConfig) :
        this(
            UniffiWithHandle,
            run {
                // The buffer carries the arguments in (two RustBuffers) and the status plus new
                // handle out, so it is sized to the larger of the two layouts.
                val memory = Memory(
                    maxOf(
                        UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerRustBuffer.size(),
                        UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                    ),
                )
                val cursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(serverUrl))
                UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeRemoteSettingsConfig.lower(config))
                UniffiLib.uniffi_ptr_remote_settings_fn_constructor_remotesettingsservice_new(memory)
                val returnCursor = UniffiBufferCursor(memory)
                val status = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
                // The returned handle is read only after the status check, from the bytes that
                // follow the status.
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                // This Long becomes the handle passed to the primary constructor, which also
                // registers the cleanup.
                UniffiFfiSerializerLong.read(returnCursor)
            },
        )

    @Suppress("UNNECESSARY_SAFE_CALL")
    override fun destroy() {
        // Example: with no call in flight the counter goes 1 to 0 and the handle is freed here;
        // with one call in flight it goes 2 to 1, and that call's finally block frees it.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Delegating to destroy lets Kotlin's use block release the native object through
     * AutoCloseable.
     */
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
            // Zero means destroy has run and every call has finished, so the handle is already
            // freed and must not be used.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops the increment from wrapping to a negative count, which would break the zero
            // test.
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
                // If destroy ran while the block was executing, the last call to finish is the one
                // that frees the handle.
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
            // Eight bytes hold exactly one handle for the free call.
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_remote_settings_fn_free_remotesettingsservice(memory)
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_remote_settings_fn_clone_remotesettingsservice(memory)
        // The native clone call writes the new handle back over the same eight bytes, so it is
        // read from offset 0.
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    override fun clientUrl(): kotlin.String {
        return preventHandleFree {
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            // The receiver is written as the only argument; on return the buffer holds the status
            // followed by a RustBuffer with the URL string.
            UniffiFfiSerializerLong.write(
                UniffiBufferCursor(memory),
                FfiConverterTypeRemoteSettingsService.lower(this),
            )
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsservice_client_url(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        }.let {
            FfiConverterString.lift(it)
        }
    }

    /**
     * The Long read after the status is a handle for the new client, lifted into a
     * RemoteSettingsClient.
     */
    override fun makeClient(collectionName: kotlin.String):
        RemoteSettingsClient {
        return preventHandleFree {
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRemoteSettingsService.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(collectionName))
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsservice_make_client(memory)
            val returnCursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(returnCursor)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            UniffiFfiSerializerLong.read(returnCursor)
        }.let { FfiConverterTypeRemoteSettingsClient.lift(it) }
    }

    /**
     * Nothing is returned, so after the two Long arguments the buffer only needs room for the
     * status on the way back.
     */
    override fun setTelemetry(telemetry: RemoteSettingsTelemetry) {
        preventHandleFree {
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRemoteSettingsService.lower(this))
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRemoteSettingsTelemetry.lower(telemetry))
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsservice_set_telemetry(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * Unlike the other methods, this one uses RemoteSettingsException.ErrorHandler, so a failed
     * sync surfaces as RemoteSettingsException; the RustBuffer result is lifted into a list of
     * strings.
     */
    @Throws(RemoteSettingsException::class)
    override fun sync(): List<kotlin.String> {
        return preventHandleFree {
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            UniffiFfiSerializerLong.write(
                UniffiBufferCursor(memory),
                FfiConverterTypeRemoteSettingsService.lower(this),
            )
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsservice_sync(memory)
            val cursor = UniffiBufferCursor(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(cursor)
            uniffiCheckCallStatus(RemoteSettingsException.ErrorHandler, status)
            UniffiFfiSerializerRustBuffer.read(cursor)
        }.let {
            FfiConverterSequenceString.lift(it)
        }
    }

    /**
     * Errors here also go through RemoteSettingsException.ErrorHandler; the config is written as a
     * RustBuffer after the receiver handle.
     */
    @Throws(RemoteSettingsException::class)
    override fun updateConfig(config: RemoteSettingsConfig) {
        preventHandleFree {
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypeRemoteSettingsService.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterTypeRemoteSettingsConfig.lower(config))
            UniffiLib.uniffi_ptr_remote_settings_fn_method_remotesettingsservice_update_config(memory)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory))
            uniffiCheckCallStatus(RemoteSettingsException.ErrorHandler, status)
        }
    }

    companion object
}
