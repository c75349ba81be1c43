/*
 * Wraps a native timing-distribution metric that is reached through a handle, and forwards each
 * metric call across the foreign-function boundary. A call counter starts at 1 for the wrapper
 * itself. Each call made through callWithHandle raises the counter and releases it when the call
 * ends. The cleaner frees the native object only after destroy has run and no call is still in
 * progress. Each forwarded call creates a fresh status, passes it to the native function, checks
 * it, and only then lifts the raw result into Kotlin types.
 */
package mozilla.telemetry.glean.internal

@Suppress("DEPRECATION")
open class TimingDistributionMetric : Disposable, AutoCloseable, TimingDistributionMetricInterface {

    internal constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The registered action frees the native object when the counter reaches zero, or earlier
        // if the cleaner finds this wrapper unreachable.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * With a zero handle, uniffiCloneHandle throws and UniffiCleanAction skips freeing, so this
     * wrapper cannot make native calls.
     */
    internal constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    constructor(`data`: CommonMetricData, `timeUnit`: TimeUnit) :
        this(
        UniffiWithHandle,
        run {
            val status = UniffiRustCallStatus()
            val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_timingdistributionmetric_new(
                FfiConverterTypeCommonMetricData.lower(`data`),
                FfiConverterTypeTimeUnit.lower(`timeUnit`),
                status
            )
            // The status is checked before newHandle is handed to the primary constructor.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            newHandle
        }
    )

    /**
     * Disconnect the object from the underlying Rust object.
     *
     * It can be called more than once, but once called, interacting with the object
     * causes an `IllegalStateException`.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // The clean runs here only if no call is in progress; otherwise the last
                // callWithHandle to finish performs it.
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Forwarding to destroy lets the wrapper be released by use blocks and other AutoCloseable
        // handling.
        this.destroy()
    }

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Example: an idle, live wrapper holds 1. A call raises it to 2, and a destroy during
            // that call drops it to 1. The call's finally then drops it to 0 and cleans.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a fresh clone from uniffiCloneHandle rather than the stored
            // handle itself.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Use a AtomicBoolean so that we have exactly one winner who calls decrementAndGet()
    private val wasDestroyed = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * Starts at 1 for the wrapper's own reference, which destroy releases once. Zero means the
     * native object has been freed or is being freed.
     */
    private val callCounter = java.util.concurrent.atomic.AtomicLong(1)

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // This branch matches wrappers built with NoHandle.
            if (handle == 0.toLong()) {
                // Fake object, ignore
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_timingdistributionmetric(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    fun uniffiCloneHandle(): Long {
        if (handle == 0.toLong()) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        // Each call returns a new native handle for the same object and does not change the stored
        // handle.
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_timingdistributionmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    override fun `start`(): TimerId  =
        callWithHandle {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_start(it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
    }.let {
            // Lifting happens after callWithHandle has released its count, so it needs no native
            // handle.
            FfiConverterTypeTimerId.lift(it)
    }

    override fun `stopAndAccumulate`(`id`: TimerId)  =
        callWithHandle {
            val status = UniffiRustCallStatus()
            // The TimerId is lowered to its native form. A void native call leaves Unit as the
            // method's result.
            UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_stop_and_accumulate(it, FfiConverterTypeTimerId.lower(`id`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    }
        
    override fun `cancel`(`id`: TimerId)  =
        callWithHandle {
            val status = UniffiRustCallStatus()
            // Takes the same lowered TimerId as stopAndAccumulate, and the result is likewise
            // Unit.
            UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_cancel(it, FfiConverterTypeTimerId.lower(`id`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    }
        
    override fun `accumulateSingleSample`(`sample`: kotlin.Long)  =
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_single_sample(it, FfiConverterLong.lower(`sample`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    }
        
    override fun `accumulateSamples`(`samples`: List<Long>) =
        callWithHandle {
            val status = UniffiRustCallStatus()
            // The whole list is lowered in one conversion and sent in a single native call.
            UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_accumulate_samples(it, FfiConverterSequenceLong.lower(`samples`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    }
        
    override fun `testGetValue`(`pingName`: kotlin.String?) : DistributionData?  =
        callWithHandle {
            val status = UniffiRustCallStatus()
            // A null pingName is lowered through the optional converter. The lifted result is null
            // when the native side returns no value.
            val result = UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_test_get_value(it, FfiConverterOptionalString.lower(`pingName`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
    }.let {
            FfiConverterOptionalTypeDistributionData.lift(it)
    }

    override fun `testGetNumRecordedErrors`(`errorType`: ErrorType) : kotlin.Int  =
        callWithHandle {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.uniffi_glean_core_fn_method_timingdistributionmetric_test_get_num_recorded_errors(it, FfiConverterTypeErrorType.lower(`errorType`), status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
    }.let {
            // The raw native integer is lifted to a Kotlin Int after the handle has been released.
            FfiConverterInt.lift(it)
    }

    companion object
}
