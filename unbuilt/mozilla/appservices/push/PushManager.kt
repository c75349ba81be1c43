package mozilla.appservices.push

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

// Every FFI call below writes its arguments into a single native buffer. The call status and
// the return value are then read back from the start of that same buffer.
@Suppress("TooManyFunctions")
open class PushManager : Disposable, AutoCloseable, PushManagerInterface {

    /**
     * A handle of 0 marks an object with nothing to free: no cleaner is registered, the clean
     * action returns early, and uniffiCloneHandle() throws.
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0L
        this.cleanable = null
    }

    /**
     * close() and destroy() share one path, so calling both, or either twice, frees the handle at
     * most once.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    @Throws(PushApiException::class)
    constructor(configuration: PushConfiguration) :
        this(
            UniffiWithHandle,
            handle = run {
                // The buffer carries the arguments in and the status plus result out, so it is
                // sized for whichever of the two is larger.
                val memory = Memory(
                    maxOf(
                        UniffiFfiSerializerRustBuffer.size(),
                        UniffiFfiSerializerLong.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                    ),
                )
                UniffiFfiSerializerRustBuffer.write(
                    UniffiBufferCursor(memory),
                    FfiConverterTypePushConfiguration.lower(configuration),
                )
                // The call overwrites the buffer, replacing the arguments with the call status
                // followed by the new handle.
                UniffiLib.uniffi_ptr_push_fn_constructor_pushmanager_new(memory)
                val cursor = UniffiBufferCursor(memory)
                // Throws before the handle is read, so a failed call never yields a PushManager
                // with an unset handle.
                uniffiCheckCallStatus(
                    PushApiException.ErrorHandler,
                    UniffiFfiSerializerUniffiRustCallStatus.read(cursor),
                )
                // The cursor has already moved past the status, so this reads the handle that
                // follows it.
                UniffiFfiSerializerLong.read(cursor)
            },
        )

    internal constructor(withHandleTag: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Frees the handle when this object becomes unreachable if destroy() was never called.
        this.cleanable = UniffiLib.CLEANER.register(
            this,
            UniffiCleanAction(handle),
        )
    }

    /**
     * Verifies the connection to the push service.
     *
     * @param regenerateEndpoints : If true, endpoints will be regenerated even if subscriptions exist.
     *
     * @return A collection of {@link mozilla.appservices.push.PushSubscriptionChanged} objects, one per
     * changed channel.
     */
    @Throws(PushApiException::class)
    @Suppress("TooGenericExceptionThrown")
    override fun verifyConnection(regenerateEndpoints: Boolean): List<PushSubscriptionChanged> =
        FfiConverterSequenceTypePushSubscriptionChanged.lift(
            preventHandleFree {
                // Input is the object handle plus a one-byte flag; output is a RustBuffer plus the
                // status. The larger of the two sets the size.
                val memory = Memory(
                    maxOf(
                        UniffiFfiSerializerLong.size() + UniffiFfiSerializerByte.size(),
                        UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                    ),
                )
                val cursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
                UniffiFfiSerializerByte.write(cursor, FfiConverterBoolean.lower(regenerateEndpoints))
                UniffiLib.uniffi_ptr_push_fn_method_pushmanager_verify_connection(memory)
                // A fresh cursor restarts at offset 0, because the results overwrite the arguments
                // from the start of the buffer.
                val resultCursor = UniffiBufferCursor(memory)
                uniffiCheckCallStatus(
                    PushApiException.ErrorHandler,
                    UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor),
                )
                // Read only after the status check passes; on failure the bytes here are not a
                // valid list.
                UniffiFfiSerializerRustBuffer.read(resultCursor)
            },
        )

    /**
     * Decrypts a raw push message.
     *
     * @return a decrypt response object.
     */

    @Throws(PushApiException::class)
    override fun decrypt(payload: Map<String, String>): DecryptResponse =
        FfiConverterTypeDecryptResponse.lift(
            preventHandleFree {
                val memory = Memory(
                    maxOf(
                        UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                        UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                    ),
                )
                val cursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
                UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterMapStringString.lower(payload))
                UniffiLib.uniffi_ptr_push_fn_method_pushmanager_decrypt(memory)
                val resultCursor = UniffiBufferCursor(memory)
                uniffiCheckCallStatus(
                    PushApiException.ErrorHandler,
                    UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor),
                )
                UniffiFfiSerializerRustBuffer.read(resultCursor)
            },
        )

    /**
     * Gets the subscription for the given channel, if there is one.
     *
     * @return a subscription response, or null
     */

    @Throws(PushApiException::class)
    override fun getSubscription(channelId: String): SubscriptionResponse? =
        FfiConverterOptionalTypeSubscriptionResponse.lift(
            preventHandleFree {
                val memory = Memory(
                    maxOf(
                        UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                        UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                    ),
                )
                val cursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
                UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(channelId))
                UniffiLib.uniffi_ptr_push_fn_method_pushmanager_get_subscription(memory)
                val resultCursor = UniffiBufferCursor(memory)
                uniffiCheckCallStatus(
                    PushApiException.ErrorHandler,
                    UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor),
                )
                UniffiFfiSerializerRustBuffer.read(resultCursor)
            },
        )

    /**
     * Subscribe to a new channel and get the endpoint details for that channel
     *
     * @param channelId The corresponding channel id for this subscription
     * @param scope Optional site scope string.
     *
     * @return A SubscriptionResponse for this channel
     */

    @Throws(PushApiException::class)
    override fun subscribe(channelId: String, scope: String?): SubscriptionResponse =
        FfiConverterTypeSubscriptionResponse.lift(
            preventHandleFree {
                val memory = Memory(
                    maxOf(
                        UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size() +
                            UniffiFfiSerializerRustBuffer.size(),
                        UniffiFfiSerializerRustBuffer.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                    ),
                )
                val cursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
                UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(channelId))
                UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterOptionalString.lower(scope))
                UniffiLib.uniffi_ptr_push_fn_method_pushmanager_subscribe(memory)
                val resultCursor = UniffiBufferCursor(memory)
                uniffiCheckCallStatus(
                    PushApiException.ErrorHandler,
                    UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor),
                )
                UniffiFfiSerializerRustBuffer.read(resultCursor)
            },
        )

    /**
     * Drops all subscriptions.
     *
     * This should only be called in the event of a total application reset
     */

    @Throws(PushApiException::class)
    override fun unsubscribeAll() {
        preventHandleFree {
            // No return value, so after the call the buffer needs to hold only the status.
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            UniffiFfiSerializerLong.write(UniffiBufferCursor(memory), FfiConverterTypePushManager.lower(this))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_unsubscribe_all(memory)
            uniffiCheckCallStatus(
                PushApiException.ErrorHandler,
                UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory)),
            )
        }
    }

    /**
     * Drops the specified subscription.
     *
     * @param channelId subscription channel ID to remove.
     * @return bool Was the unsubscribe successful?
     */

    @Throws(PushApiException::class)
    override fun unsubscribe(channelId: String): Boolean =
        FfiConverterBoolean.lift(
            preventHandleFree {
                val memory = Memory(
                    maxOf(
                        UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                        UniffiFfiSerializerByte.size() + UniffiFfiSerializerUniffiRustCallStatus.size(),
                    ),
                )
                val cursor = UniffiBufferCursor(memory)
                UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
                UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(channelId))
                UniffiLib.uniffi_ptr_push_fn_method_pushmanager_unsubscribe(memory)
                val resultCursor = UniffiBufferCursor(memory)
                uniffiCheckCallStatus(
                    PushApiException.ErrorHandler,
                    UniffiFfiSerializerUniffiRustCallStatus.read(resultCursor),
                )
                // A single byte comes back and is lifted into a Boolean.
                UniffiFfiSerializerByte.read(resultCursor)
            },
        )

    /**
     * Updates the Native OS push registration ID for all known subscriptions.
     *
     * @param newToken new native OS push registration ID
     */

    @Throws(PushApiException::class)
    override fun update(newToken: String) {
        preventHandleFree {
            val memory = Memory(
                maxOf(
                    UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(),
                    UniffiFfiSerializerUniffiRustCallStatus.size(),
                ),
            )
            val cursor = UniffiBufferCursor(memory)
            UniffiFfiSerializerLong.write(cursor, FfiConverterTypePushManager.lower(this))
            UniffiFfiSerializerRustBuffer.write(cursor, FfiConverterString.lower(newToken))
            UniffiLib.uniffi_ptr_push_fn_method_pushmanager_update(memory)
            uniffiCheckCallStatus(
                PushApiException.ErrorHandler,
                UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(memory)),
            )
        }
    }

    // Keeps the native handle alive while [block] runs; the last caller out frees it.
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Increment only while the count is still positive: once destroy() and every running call
        // have brought it to 0, the handle may already be freed, so a retry loop is used instead
        // of a plain incrementAndGet that could bring a dead object back to 1.
        while (true) {
            val count = this.callCounter.get()
            check(count != 0L) { "${this.javaClass.simpleName} object has already been destroyed" }
            // Refuses the call rather than letting the count wrap to a negative value, which would
            // break the zero test that decides when to free.
            check(count != Long.MAX_VALUE) { "${this.javaClass.simpleName} call counter would overflow" }
            if (this.callCounter.compareAndSet(count, count + 1L)) {
                break
            }
        }
        try {
            return block()
        } finally {
            // If destroy() ran while this call was in flight, its decrement did not reach 0; the
            // last call to finish sees 0 here and frees the handle instead.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Freeing is deferred while preventHandleFree calls are running, so destroy() never releases
     * the handle under an active call.
     */
    override fun destroy() {
        // Only allow a single call to destroy()
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Holds only the handle value and not the PushManager, so registering it with the cleaner does
     * not keep the object reachable.
     */
    public class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            // Eight bytes hold the single handle argument.
            val memory = Memory(8L)
            UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
            UniffiLib.uniffi_ptr_push_fn_free_pushmanager(memory)
        }
    }

    /**
     * Asks the native side for a second handle to the same object; the buffer holding the old
     * handle receives the new one.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val memory = Memory(8L)
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), handle)
        UniffiLib.uniffi_ptr_push_fn_clone_pushmanager(memory)
        // Reads from offset 0, where the call has written the new handle over the old one.
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(memory))
    }

    // Return true if this object has been destroyed.
    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    // Monitor for method calls on the object
    private val callCounter = AtomicLong(1)

    // Set to true once destroy() has been called.
    private val wasDestroyed = AtomicBoolean(false)

    /**
     * Stays 0 for NoHandle objects; the clean action and uniffiCloneHandle() both check for that
     * value.
     */
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    /**
     * @suppress
     */
    companion object
}
