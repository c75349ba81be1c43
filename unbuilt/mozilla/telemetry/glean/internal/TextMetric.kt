/*
 * Wraps a Rust-side text metric behind a Long handle and exposes set plus the test queries for
 * values and recorded errors. callWithHandle keeps the wrapper alive during each native call by
 * counting in callCounter. The last release, whether from destroy, close or a finishing call, runs
 * the registered UniffiCleanAction. Objects built with NoHandle have handle 0 and a null
 * cleanable, and every method call on them throws while the handle is being cloned.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public class TextMetric: Disposable, AutoCloseable, TextMetricInterface
{
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Holds 1 for the wrapper itself plus one per call in progress. Reaching 0 is the single point
    // at which cleanable.clean() is called.
    private val callCounter: AtomicLong = AtomicLong(1)

    public constructor(handle: UniffiWithHandle, rawHandle: Long) {
        this.handle = rawHandle
        // Registration hands the cleaner an action that carries only the handle value, not this
        // object.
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
        // The native constructor receives the lowered metric data. The returned handle is used
        // only after the call status has been checked.
        val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_textmetric_new(FfiConverterTypeCommonMetricData.lower(data), status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        newHandle
    })

    /**
     * Clones the Rust handle, to pass it on through the FFI.
     */
    fun uniffiCloneHandle(): Long {
        // Handle 0 marks a NoHandle instance, which has no native object to clone.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_textmetric(handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    override fun destroy() {
        // Only the first destroy flips wasDestroyed, so close after destroy does not decrement a
        // second time.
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
            // Once the count is 0, clean() has been reached for the handle, so the call is refused
            // instead of raising the count again.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Example: with a count of 1, this call makes it 2. A concurrent destroy lowers it to
            // 1, and the decrement below reaches 0 and calls clean() only after the block returns
            // or throws.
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
            // The check keeps the action from passing handle 0 to the native free function.
            if (handle == 0.toLong()) {
                // Fake object created with `NoHandle`, don't try to free.
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_textmetric(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    override fun `set`(`s`: String) =
        callWithHandle {
    val status = UniffiRustCallStatus()
    // The text is converted with FfiConverterString before the native call.
    UniffiLib.uniffi_glean_core_fn_method_textmetric_set(it, FfiConverterString.lower(`s`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    override fun `testGetNumRecordedErrors`(`errorType`: ErrorType): Int =
    FfiConverterInt.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    val result = UniffiLib.uniffi_glean_core_fn_method_textmetric_test_get_num_recorded_errors(it, FfiConverterTypeErrorType.lower(`errorType`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
        })
    override fun `testGetValue`(`pingName`: String?): String? =
    FfiConverterOptionalString.lift(
        callWithHandle {
    val status = UniffiRustCallStatus()
    // The optional ping name goes through the same converter that lifts the optional result, so a
    // null on either side stays null.
    val result = UniffiLib.uniffi_glean_core_fn_method_textmetric_test_get_value(it, FfiConverterOptionalString.lower(`pingName`), status)
    uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
    result
        })

    companion object
}
