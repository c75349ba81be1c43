/*
 * Wraps a native string list metric held by a raw handle. add, set and the test queries go through
 * callWithHandle, which raises callCounter for the call and hands the native function a cloned
 * handle. The count starts at 1 for the object's own ownership; destroy or close drops that share
 * once. When any decrement reaches zero, cleanable.clean() runs UniffiCleanAction, which frees the
 * native object.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * A string list metric.
 */
open class StringListMetric :
    Disposable, AutoCloseable,
    StringListMetricInterface {
    /**
     * Flipped by the first destroy so later destroy or close calls leave the counter alone.
     */
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Counts the object's own share plus each call in progress; once it hits 0, callWithHandle
     * throws for every call.
     */
    private val callCounter = AtomicLong(1)

    /**
     * Stored raw handle; 0 marks an object built from NoHandle.
     */
    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    constructor(uniffiWithHandle: UniffiWithHandle, rawHandle: Long) {
        this.handle = rawHandle
        // Registration binds freeing of rawHandle to this object, and the action runs when the
        // count reaches zero.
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
        // No native object exists, so there is nothing to free and uniffiCloneHandle throws on any
        // call.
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
                UniffiLib.uniffi_glean_core_fn_constructor_stringlistmetric_new(
                    FfiConverterTypeCommonMetricData.lower(data),
                    status,
                )
            },
        )

    /**
     * Cleanup action holding only the raw handle of the native string list metric.
     */
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            if (handle == 0L) {
                // Fake object created with `NoHandle`, don't free.
                return
            }
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_free_stringlistmetric(handle, status)
            }
        }
    }

    /**
     * The string is lowered and passed with the cloned handle it. The native side decides how the
     * list grows.
     */
    override fun add(value: String) =
        callWithHandle {
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_stringlistmetric_add(it, FfiConverterString.lower(value), status)
            }
        }

    /**
     * Serializes close calls; the one-time release itself rests on wasDestroyed in destroy.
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
                // Skipped while calls are in flight, in which case the last call's finally block
                // cleans instead.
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
            // The read value may be stale, so the compare-and-set below retries until the
            // increment applies to the value just checked.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment past Long.MAX_VALUE, which would wrap the counter negative.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (!this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Each call clones the handle; if cloning throws, the finally block still restores the
            // count.
            return block(this.uniffiCloneHandle())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Example: destroy runs during a call, so the count goes from 2 to 1, and this
                // decrement takes it to 0 and frees the native object.
                cleanable?.clean()
            }
        }
    }

    /**
     * The whole list is lowered as one sequence and sent in a single native call.
     */
    override fun set(value: List<String>) =
        callWithHandle {
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_stringlistmetric_set(
                    it,
                    FfiConverterSequenceString.lower(value),
                    status,
                )
            }
        }

    /**
     * Test-only method. Get the number of errors recorded for the given metric.
     */
    override fun testGetNumRecordedErrors(errorType: ErrorType): Int =
        callWithHandle {
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_stringlistmetric_test_get_num_recorded_errors(
                    it,
                    FfiConverterTypeErrorType.lower(errorType),
                    status,
                )
            }
        }.let {
            // Lifts the native error count into an Int.
            FfiConverterInt.lift(it)
        }

    override fun testGetValue(pingName: String?): List<String>? =
        callWithHandle {
            uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                UniffiLib.uniffi_glean_core_fn_method_stringlistmetric_test_get_value(
                    it,
                    FfiConverterOptionalString.lower(pingName),
                    status,
                )
            }
        }.let {
            // Lifts to a nullable list, so callers get null or a List<String>.
            FfiConverterOptionalSequenceString.lift(it)
        }

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        // Guards NoHandle objects, which have no native object behind them.
        if (handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        return uniffiRustCall(UniffiNullRustCallStatusErrorHandler) { status ->
            UniffiLib.uniffi_glean_core_fn_clone_stringlistmetric(handle, status)
        }
    }

    /**
     * Empty companion, present so members can be attached as extensions.
     */
    companion object
}
