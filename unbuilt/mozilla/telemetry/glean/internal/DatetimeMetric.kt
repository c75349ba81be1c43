/*
 * Wraps a handle to a Rust-side datetime metric object and forwards set and the test-only reads to
 * it through UniffiLib calls. Every method goes through callWithHandle, which raises callCounter
 * to keep the object alive, passes a Rust-side clone of the handle into the call, checks the
 * returned status, and then converts the result with an FfiConverter lift. callCounter starts at 1
 * for the object itself, and destroy or close removes that 1 once. Whichever decrement reaches
 * zero triggers the cleanable, whose UniffiCleanAction frees the Rust object. A NoHandle instance
 * has handle 0 and no cleanable, so any method call on it throws.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class DatetimeMetric : Disposable, AutoCloseable, DatetimeMetricInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     * Wraps an existing handle to a Rust object and registers it for cleanup.
     * The `UniffiWithHandle` arg only distinguishes this constructor from the others.
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // The cleanup action captures only the handle value, not this object.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // Handle 0 marks a fake object: uniffiCloneHandle throws on it and UniffiCleanAction skips
        // freeing it.
        this.handle = 0L
        this.cleanable = null
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Counts the object's own reference (the initial 1) plus each call currently inside
    // callWithHandle; once it reaches 0 the Rust object is released and no new call may start.
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Example: the counter is 2 while one call runs; destroy drops it to 1 and does
                // not clean, and that call's finally block later takes it to 0 and cleans.
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // A second close or destroy does nothing, because wasDestroyed is already set.
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero is reached only after destroy has run and every in-flight call has finished, so
            // the handle may already be freed.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block gets a fresh clone of the handle rather than this.handle; the clone is
            // taken only after the counter increment, and if cloning throws, the finally block
            // still undoes that increment.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached when destroy ran while this call was in flight, so the last call to
                // finish performs the cleanup.
                cleanable?.clean()
            }
        }
    }

    // Frees the Rust object behind the handle when the cleaner runs.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't try to free.
                return;
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_datetimemetric(handle, status)
            // A failure reported in status is raised here by uniffiCheckCallStatus.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    // Check if our reference to the handle is already destroyed.
    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    // Clones the handle on the Rust side, so the clone can be passed into a Rust call.
    fun uniffiCloneHandle(): Long {
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_datetimemetric(this.handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    // Creates the Rust object first, lowering meta and timeUnit, then hands the returned handle to
    // the UniffiWithHandle constructor so it is registered for cleanup; a failed status throws
    // before any wrapper exists.
    constructor(`meta`: CommonMetricData, `timeUnit`: TimeUnit) : this(UniffiWithHandle, 
    run {
    val _status = UniffiRustCallStatus()
    val _handle = UniffiLib.uniffi_glean_core_fn_constructor_datetimemetric_new(
        FfiConverterTypeCommonMetricData.lower(`meta`),
        FfiConverterTypeTimeUnit.lower(`timeUnit`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _handle
}
    )
    
    // A null value is lowered as an empty optional and passed to the Rust set call.
    override fun `set`(`value`: Datetime?): Unit =
        callWithHandle() {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_glean_core_fn_method_datetimemetric_set(
        it,
        FfiConverterOptionalTypeDatetime.lower(`value`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    override fun `testGetNumRecordedErrors`(`errorType`: ErrorType): Int =
    FfiConverterInt.lift(
        callWithHandle() {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_datetimemetric_test_get_num_recorded_errors(
        it,
        FfiConverterTypeErrorType.lower(`errorType`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _result
    }
    )
    // The Rust result comes back as an optional and is lifted to null when no value is reported;
    // pingName is passed through as an optional string.
    override fun `testGetValue`(`pingName`: String?): Datetime? =
    FfiConverterOptionalTypeDatetime.lift(
        callWithHandle() {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_datetimemetric_test_get_value(
        it,
        FfiConverterOptionalString.lower(`pingName`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _result
    }
    )
    // Same flow as testGetValue, but the Rust side returns the value as an optional string.
    override fun `testGetValueAsString`(`pingName`: String?): String? =
    FfiConverterOptionalString.lift(
        callWithHandle() {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_datetimemetric_test_get_value_as_string(
        it,
        FfiConverterOptionalString.lower(`pingName`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _result
    }
    )
    

    /**
     * Companion object to the enclosing class.
     * (Required for 'Companion' extensions to work.)
     *
     * This can be used for calling the static/class methods.  Example:
     *
     * ```
     * fun someKotlinCode() {
     *     MyThing.someStaticMethod()
     * }
     * ```
     */
    public companion object
    
}
