/*
 * Wraps a handle to a Rust-side denominator metric, built from its own metadata plus the metadata
 * of the numerators listed with it, and forwards add and the test-only reads to Rust. Each call
 * enters callWithHandle, which raises callCounter so the Rust object cannot be freed mid-call. It
 * then hands a cloned handle to the UniffiLib function, checks the call status and lifts the
 * result. The counter's initial 1 belongs to the object and destroy removes it once; the decrement
 * that brings the counter to zero runs the cleanable, whose UniffiCleanAction frees the Rust
 * object. Objects built with NoHandle carry handle 0 and throw on any call.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

open class DenominatorMetric : Disposable, AutoCloseable, DenominatorMetricInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     * Wraps an existing handle to a Rust object and registers it for cleanup.
     * The `UniffiWithHandle` arg only distinguishes this constructor from the others.
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        // Only the handle value is captured by UniffiCleanAction, so the registered action holds
        // no reference to this wrapper.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // A zero handle is the NoHandle marker checked by uniffiCloneHandle and UniffiCleanAction.
        this.handle = 0L
        this.cleanable = null
    }

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object's own reference; each running callWithHandle adds 1 and removes
    // it when done.
    private val callCounter: AtomicLong = AtomicLong(1)

    override fun destroy() {
        // Only allow a single call to this method.
        // TODO: maybe we should log a warning if called more than once?
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Example: with no call running, the counter goes from 1 to 0 and cleanup happens
                // at once; with two calls running, it goes from 3 to 2, and the last call to
                // finish cleans up.
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        // Delegates to destroy, so a repeated close is a no-op.
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            if (c == 0L) {
                // A zero counter means the object was destroyed and all calls have drained, so
                // starting a call now would use a freed handle.
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                // Refuses to increment past Long.MAX_VALUE, which would wrap the counter to a
                // negative value.
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // If the clone or the block throws, the finally block still releases the count taken
            // above.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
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
            UniffiLib.uniffi_glean_core_fn_free_denominatormetric(handle, status)
            // Any error status from the free call is turned into an exception here.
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
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_denominatormetric(this.handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    // Builds the Rust object from meta and the numeratorsToSame list, lowered as a sequence, then
    // delegates to the UniffiWithHandle constructor to register cleanup.
    constructor(`meta`: CommonMetricData, `numeratorsToSame`: List<CommonMetricData>) : this(UniffiWithHandle, 
    run {
    val _status = UniffiRustCallStatus()
    val _handle = UniffiLib.uniffi_glean_core_fn_constructor_denominatormetric_new(
        FfiConverterTypeCommonMetricData.lower(`meta`),
        FfiConverterSequenceTypeCommonMetricData.lower(`numeratorsToSame`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _handle
}
    )
    
    
    // amount is lowered as an Int and passed to the Rust add call; nothing is returned.
    override fun `add`(`amount`: Int): Unit =
        callWithHandle() {
    val _status = UniffiRustCallStatus()
    UniffiLib.uniffi_glean_core_fn_method_denominatormetric_add(
        it,
        FfiConverterInt.lower(`amount`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    }
    
    // The count of recorded errors of errorType is returned from Rust as an Int and lifted.
    override fun `testGetNumRecordedErrors`(`errorType`: ErrorType): Int =
    FfiConverterInt.lift(
        callWithHandle() {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_denominatormetric_test_get_num_recorded_errors(
        it,
        FfiConverterTypeErrorType.lower(`errorType`),
        _status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, _status)
    _result
    }
    )
    // Returns null when the Rust side reports no stored value for pingName; a null pingName is
    // lowered as an empty optional.
    override fun `testGetValue`(`pingName`: String?): Int? =
    FfiConverterOptionalInt.lift(
        callWithHandle() {
    val _status = UniffiRustCallStatus()
    val _result = UniffiLib.uniffi_glean_core_fn_method_denominatormetric_test_get_value(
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
