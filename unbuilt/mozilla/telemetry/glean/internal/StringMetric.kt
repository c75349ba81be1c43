/*
 * Wraps a Rust-side string metric that is reached through a Long handle, and forwards set and the
 * two test queries across the FFI. Every method call goes through callWithHandle, which raises
 * callCounter, passes a cloned handle to the native function and then lowers the counter again.
 * destroy or close drops the initial count of 1. Whichever decrement reaches zero calls
 * cleanable.clean(), which runs UniffiCleanAction on the stored handle. An instance built with
 * NoHandle has handle 0 and no cleanable, so any method call on it fails when the handle is
 * cloned.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public class StringMetric: Disposable, AutoCloseable, StringMetricInterface
{
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 to stand for the object's own reference, and each running call adds one. clean()
    // therefore runs only after destroy and every running call have released theirs.
    private val callCounter: AtomicLong = AtomicLong(1)

    public constructor(handle: UniffiWithHandle, rawHandle: Long) {
        this.handle = rawHandle
        // The clean action is given only the raw handle, so the registered action keeps no
        // reference back to this wrapper.
        this.cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(this.handle))
    }

    /**
     * @suppress
     * This constructor can be used to instantiate a fake object. Any
     * attempt to actually use an object constructed this way will fail as there is no
     * connected Rust object.
     */
    public constructor(noHandle: NoHandle) {
        this.handle = 0
        this.cleanable = null
    }

    public constructor(data: CommonMetricData):
        this(UniffiWithHandle, 
    run {
        val status = UniffiRustCallStatus()
        // The metric data is lowered to its FFI form and the native constructor returns the new
        // handle. Its status is checked before that handle reaches the primary constructor.
        val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_stringmetric_new(FfiConverterTypeCommonMetricData.lower(data), status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        newHandle
    })

    /**
     * Clones the Rust handle, to pass it on through the FFI.
     */
    fun uniffiCloneHandle(): Long {
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_stringmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    override fun destroy() {
        // compareAndSet lets only the first destroy or close release the initial count, so
        // repeated calls cannot push the counter below the calls still running.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    val cleanable: UniffiCleaner.Cleanable?
    val handle: Long

    internal inline fun <R> callWithHandle(block: (Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // A count of zero means clean() has already been reached, so a call may not raise the
            // counter back up and use the handle.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops c + 1 from wrapping to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // The block receives a cloned handle rather than the stored one. For example, the
            // counter starts at 1 and this call raises it to 2. If destroy runs meanwhile, it
            // falls to 1, and the finally block below brings it to 0 and calls clean(), so clean()
            // waits for the call to finish.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_stringmetric(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    override fun `set`(`s`: String) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // The string is lowered to its FFI form, and nothing is lifted because the native call returns
    // no value.
    UniffiLib.uniffi_glean_core_fn_method_stringmetric_set(it, FfiConverterString.lower(`s`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    override fun `testGetNumRecordedErrors`(`errorType`: ErrorType): Int =
    FfiConverterInt.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    // The error type is lowered to its FFI form, and the raw native result is lifted to an Int
    // only after callWithHandle has released its count.
    val result = UniffiLib.uniffi_glean_core_fn_method_stringmetric_test_get_num_recorded_errors(it, FfiConverterTypeErrorType.lower(`errorType`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
        })
    override fun `testGetValue`(`pingName`: String?): String? =
    FfiConverterOptionalString.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    // A null pingName is lowered as an empty optional, and the result is lifted back to a nullable
    // String.
    val result = UniffiLib.uniffi_glean_core_fn_method_stringmetric_test_get_value(it, FfiConverterOptionalString.lower(`pingName`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
        })

    companion object
}
