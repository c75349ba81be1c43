/*
 * Wraps a native urlmetric object, held as a Long handle, so Kotlin code can set its value and
 * read it back in tests. Every public method goes through callWithHandle, which raises
 * callCounter, hands a handle from uniffiCloneHandle to one native function, checks the returned
 * status and lifts the result. callCounter and wasDestroyed together decide when cleanable runs
 * UniffiCleanAction: only after destroy or close, and only once every in-flight call has finished.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class UrlMetric: Disposable, AutoCloseable, UrlMetricInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // UniffiCleanAction captures only the handle, never this object; the clean() calls in
        // destroy and callWithHandle run it explicitly.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // With handle 0 and no cleanable, destroy does no native work, and every method call fails
        // in uniffiCloneHandle.
        this.handle = 0
        this.cleanable = null
    }

    constructor(`data`: CommonMetricData) :
        this(UniffiWithHandle, 
    run {
        val status = UniffiRustCallStatus()
        // The native constructor runs inside run before delegating, so if the status check throws,
        // no wrapper is built and no cleaner is registered.
        val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_urlmetric_new(FfiConverterTypeCommonMetricData.lower(`data`), status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        newHandle
}
    )

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the wrapper's own reference, which destroy gives up; each in-flight call
    // adds 1. Whoever brings it to 0 runs the cleanup, e.g. 1, then a call starts (2), destroy
    // (1), the call ends (0), then clean.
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
        // Repeated close calls decrement the counter only once, because destroy is guarded by the
        // compareAndSet on wasDestroyed.
        this.destroy()
    }

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    // Frees the Rust-side object behind the handle
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_urlmetric(handle, status)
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
                throw IllegalStateException("${javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Perform the call.
        try {
            // The block gets a handle from uniffiCloneHandle rather than this.handle; the
            // increment above keeps this.handle from being freed while that clone is made.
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
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_urlmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    override fun `set`(`v`: String): kotlin.Unit
     = 
        callWithHandle {
    val status = UniffiRustCallStatus()
    UniffiLib.uniffi_glean_core_fn_method_urlmetric_set(it, FfiConverterString.lower(`v`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    }
    
    override fun `testGetNumRecordedErrors`(`errorType`: mozilla.telemetry.glean.internal.ErrorType): kotlin.Int
     = 
    FfiConverterInt.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.uniffi_glean_core_fn_method_urlmetric_test_get_num_recorded_errors(it, FfiConverterTypeErrorType.lower(`errorType`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
    }
    )
    
    override fun `testGetValue`(`pingName`: String?): String?
     = 
    FfiConverterOptionalString.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    // A null pingName is lowered as an empty optional, and the optional native result is lifted
    // back to String?.
    val result = UniffiLib.uniffi_glean_core_fn_method_urlmetric_test_get_value(it, FfiConverterOptionalString.lower(`pingName`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
    }
    )
    


    companion object
}
