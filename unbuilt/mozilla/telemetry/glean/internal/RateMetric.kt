/*
 * Wraps a native rate metric held by a raw handle. Numerator and denominator additions and the
 * test queries all run through callWithHandle. That method counts each call as an owner and passes
 * a freshly cloned handle to the native function. callCounter starts at 1 for the object's own
 * ownership, which destroy or close gives up exactly once. Whichever decrement brings the count to
 * zero runs cleanable.clean(), which runs UniffiCleanAction to free the native object.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class RateMetric :
    Disposable, AutoCloseable,
    RateMetricInterface {
    /**
     * Set by the first destroy so the initial count of 1 is given up at most once, however often
     * destroy or close run.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * One owner for the object itself plus one per call in flight; 0 means the native object has
     * been released, and every later call throws.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Raw value from the native constructor, or 0 for a NoHandle object; calls never pass it
     * directly, only clones of it.
     */
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    constructor(uniffiWithHandle: UniffiWithHandle, rawHandle: Long) {
        this.handle = rawHandle
        // The same UniffiCleanAction is run when destroy or the last finishing call brings the
        // counter to zero.
        this.cleanable =
            UniffiLib.CLEANER.register(
                this,
                UniffiCleanAction(rawHandle),
            )
    }

    /**
     * @suppress
     */
    constructor(noHandle: NoHandle) {
        // With no native object, nothing is registered for cleanup and uniffiCloneHandle rejects
        // every method call.
        this.handle = 0L
        this.cleanable = null
    }

    /**
     * @suppress
     */
    constructor(data: CommonMetricData) :
        this(
            UniffiWithHandle,
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_constructor_ratemetric_new(
                    FfiConverterTypeCommonMetricData.lower(data),
                    status,
                )
            },
        )

    /**
     * Frees the native rate metric for one raw handle.
     */
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't free.
                return
            }
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_free_ratemetric(handle, status)
            }
        }
    }

    /**
     * Increases the denominator of this rate by `amount`.
     */
    override fun addToDenominator(amount: Int) =
        callWithHandle {
            // it is the cloned handle from callWithHandle, and the raised counter keeps the object
            // alive for this call.
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_ratemetric_add_to_denominator(
                    it,
                    FfiConverterInt.lower(amount),
                    status,
                )
            }
        }

    /**
     * Increases the numerator of this rate by `amount`.
     */
    override fun addToNumerator(amount: Int) =
        callWithHandle {
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_ratemetric_add_to_numerator(
                    it,
                    FfiConverterInt.lower(amount),
                    status,
                )
            }
        }

    /**
     * Only serializes close calls with each other; destroy itself relies on the atomic flag, so
     * mixing close and destroy still releases once.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * @suppress
     */
    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in flight; otherwise the last call to finish in
                // callWithHandle does the clean.
                cleanable?.clean()
            }
        }
    }

    /**
     * @suppress
     */
    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    /**
     * @suppress
     */
    @Throws(Exception::class)
    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Example: the counter is 1, two concurrent calls raise it to 3, destroy drops it to
            // 2, and the calls finish at 1 and then 0, so the second one to finish cleans.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops before c + 1 would wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // A clone is taken per call. On a NoHandle object this throws after the increment, and
            // the finally block still undoes it.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // True only if destroy ran while this call was in flight.
                cleanable?.clean()
            }
        }
    }

    /**
     * Test-only method. Get the number of errors recorded for the given metric.
     */
    override fun testGetNumRecordedErrors(errorType: ErrorType): Int =
        callWithHandle {
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_ratemetric_test_get_num_recorded_errors(
                    it,
                    FfiConverterTypeErrorType.lower(errorType),
                    status,
                )
            }
        }.let {
            // Lifts the native return value into a Kotlin Int.
            FfiConverterInt.lift(it)
        }

    /**
     * Test-only method. Get the currently stored rate.
     */
    override fun testGetValue(pingName: String?): Rate? =
        callWithHandle {
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_ratemetric_test_get_value(
                    it,
                    FfiConverterOptionalString.lower(pingName),
                    status,
                )
            }
        }.let {
            // The result may be null because the converter lifts an optional Rate.
            FfiConverterOptionalTypeRate.lift(it)
        }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        // A NoHandle object has no native object to clone.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
            UniffiLib.uniffi_glean_core_fn_clone_ratemetric(handle, status)
        }
    }

    companion object
}
