/*
 * Wraps a native uuidmetric object, held as a Long handle, offering set, generateAndSet and two
 * test readers. Each method lowers its arguments, enters callWithHandle to get a counted, cloned
 * handle, calls one native function, checks the status and lifts the result. The wrapper's
 * lifetime is reference counted in callCounter: creation holds one count, destroy or close
 * releases it, and each call holds one more while it runs. Cleanup through cleanable happens on
 * whichever release reaches zero, so destroying during a call defers freeing until that call
 * returns.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class UuidMetric: Disposable, AutoCloseable, UuidMetricInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Registration happens only on this path, so objects built through the NoHandle
        // constructor never have a clean action.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        this.handle = 0
        // Zero is the marker that uniffiCloneHandle and UniffiCleanAction both check, so such an
        // instance can be destroyed harmlessly but cannot make calls.
        this.cleanable = null
    }

    constructor(`data`: CommonMetricData) :
        this(UniffiWithHandle, 
    run {
        val status = UniffiRustCallStatus()
        val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_uuidmetric_new(FfiConverterTypeCommonMetricData.lower(`data`), status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        newHandle
}
    )

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Count 1 belongs to the wrapper itself; once destroy drops it, no new call can start, because
    // callWithHandle rejects a count of 0.
    private val callCounter: AtomicLong = AtomicLong(1)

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
    override fun close() {
        this.destroy()
    }

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    // Frees the Rust-side object behind the handle
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A zero handle refers to no native object, so there is nothing to free.
            if (handle == 0L) {
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_uuidmetric(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * @suppress
     */
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c: Long  = this.callCounter.get()
            if (c == 0L) {
                // A count of 0 means destroy ran with no call in flight, so the handle may already
                // be freed and must not be cloned.
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Perform the call.
        try {
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement matches the increment above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_uuidmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    override fun `generateAndSet`(): kotlin.String
     = 
    FfiConverterString.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    // Unlike set, this takes no input; the native result is lifted into the returned String.
    val result = UniffiLib.uniffi_glean_core_fn_method_uuidmetric_generate_and_set(it, status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
    }
    )
    
    override fun `set`(`v`: String): kotlin.Unit
     = 
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_glean_core_fn_method_uuidmetric_set(it, FfiConverterString.lower(`v`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    }
    
    override fun `testGetNumRecordedErrors`(`errorType`: mozilla.telemetry.glean.internal.ErrorType): kotlin.Int
     = 
    FfiConverterInt.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    // The ErrorType is lowered for the native call and the native count is lifted to Int.
    val result = UniffiLib.uniffi_glean_core_fn_method_uuidmetric_test_get_num_recorded_errors(it, FfiConverterTypeErrorType.lower(`errorType`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
    }
    )
    
    override fun `testGetValue`(`pingName`: String?): String?
     = 
    FfiConverterOptionalString.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.uniffi_glean_core_fn_method_uuidmetric_test_get_value(it, FfiConverterOptionalString.lower(`pingName`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
    }
    )
    


    companion object
}
