/*
 * Wraps a native timespan metric that lives behind an opaque Long handle and forwards each
 * operation across the FFI. Every public method runs inside callWithHandle, which raises a
 * reference counter so the native object cannot be freed mid-call, passes a cloned handle to the
 * native function and checks the returned status. destroy and close drop the owner's reference,
 * and whichever path brings the counter to zero calls clean(), which frees the native object
 * through UniffiCleanAction. Objects built with NoHandle carry handle 0 and no cleanable, so their
 * method calls throw.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class TimespanMetric : Disposable, AutoCloseable, TimespanMetricInterface {
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed = AtomicBoolean(false)
    /**
     * Starts at 1 for the owner's reference; each in-flight call adds one and destroy removes the
     * initial one, so the native object is freed only when both the owner and all calls are done.
     */
    private val callCounter = AtomicLong(1)

    val uniffiIsDestroyed: Boolean
        get() = wasDestroyed.get()

    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Registers UniffiCleanAction with the shared cleaner; the clean() calls in destroy and
        // callWithHandle run it.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    constructor(noHandle: NoHandle) {
        // With handle 0 and no cleanable, destroy only sets the flag, uniffiCloneHandle throws and
        // UniffiCleanAction does nothing.
        this.handle = 0L
        this.cleanable = null
    }

    constructor(data: CommonMetricData, unit: TimeUnit) : this(
        UniffiWithHandle,
        run {
            val status = UniffiRustCallStatus()
            val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_timespanmetric_new(
                FfiConverterTypeCommonMetricData.lower(data),
                FfiConverterTypeTimeUnit.lower(unit),
                status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            newHandle
        }
    )

    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val cloned = UniffiLib.uniffi_glean_core_fn_clone_timespanmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return cloned
    }

    override fun destroy() {
        // The compareAndSet lets only the first destroy decrement, so repeated calls cannot take
        // the counter below zero or free twice. Example: with two calls in flight the counter is
        // 3; destroy makes it 2, and the later of the two calls brings it to 0 and frees.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * AutoCloseable lets the metric be used in a use block; close only delegates to destroy.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increase the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of 0 means the native object has already been released, so no handle may be
            // used.
            if (c == 0L) {
                throw IllegalStateException("${this::class.java.simpleName} object has already been destroyed")
            }
            // Refusing at Long.MAX_VALUE keeps c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.java.simpleName} call counter would overflow")
            }
            // Now we can safely do the method call without the handle being freed concurrently.
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break
            }
        } while (true)

        try {
            // If uniffiCloneHandle or the block throws, the finally below still balances the
            // increment.
            return block(uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Cancels an in-flight timing.
     */
    override fun cancel() =
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_method_timespanmetric_cancel(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Sets a raw duration in nanoseconds.
     */
    override fun setRawNanos(`elapsedNanos`: kotlin.Long) =
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_method_timespanmetric_set_raw_nanos(
                it,
                FfiConverterLong.lower(`elapsedNanos`),
                status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Starts tracking time for the metric.
     */
    override fun start() =
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_method_timespanmetric_start(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Stops tracking time for the metric.
     */
    override fun stop() =
        callWithHandle {
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_method_timespanmetric_stop(
                it, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Returns the number of errors recorded for the given metric.
     */
    override fun testGetNumRecordedErrors(`errorType`: ErrorType): kotlin.Int =
        callWithHandle {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.uniffi_glean_core_fn_method_timespanmetric_test_get_num_recorded_errors(
                it,
                FfiConverterTypeErrorType.lower(`errorType`),
                status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }
            .let {
                // Lifting happens after callWithHandle returns, so the counter is already released
                // when the raw value is converted.
                FfiConverterInt.lift(it)
            }

    /**
     * Gets the currently stored value.
     */
    override fun testGetValue(`pingName`: kotlin.String?): kotlin.Long? =
        callWithHandle {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.uniffi_glean_core_fn_method_timespanmetric_test_get_value(
                it,
                FfiConverterOptionalString.lower(`pingName`),
                status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }
            .let {
                // Converts the raw native result into a Kotlin Long?, which may be null.
                FfiConverterOptionalLong.lift(it)
            }

    // Frees the Rust object behind the handle once the cleaner runs.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // Zero is the NoHandle value, so there is no native object to free.
            if (handle == 0L) {
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_timespanmetric(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    companion object
}
