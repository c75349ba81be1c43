/*
 * Wraps a native metrics handler, held as a numeric handle, and forwards each recording call
 * across the foreign-function boundary. Each method writes the handle and its argument into one
 * native buffer and calls the matching native function. It then reads a call status back from the
 * start of that same buffer and checks it. A shared call counter keeps the handle alive while
 * calls run, and whichever decrement brings it to zero runs the registered cleaner, which frees
 * the native object. A handle of 0 marks an instance that has no native object.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public open class MetricsHandlerImpl: Disposable, AutoCloseable, MetricsHandler {

    // Handle to the `MetricsHandler` object
    val handle: Long
    /**
     * Cleaner registered for the handle; null for the no-handle instance, so every
     * `cleanable?.clean()` below does nothing for it.
     */
    val cleanable: UniffiCleaner.Cleanable?

    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    /**
     * Starts at 1 for the owner's reference, and each running call adds 1. Zero means the handle
     * has been released, and later calls are rejected.
     */
    private val callCounter = AtomicLong(1)

    /**
     * `withHandle` only selects this overload. The registered action frees the handle when
     * `clean()` is called or when the cleaner acts on this object.
     */
    constructor(withHandle: UniffiWithHandle, pointer: Long) {
        this.handle = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Create an [MetricsHandlerImpl] which doesn't point to any data
     *
     * This can be used when we need a [MetricsHandlerImpl] but don't have a handle to build it with.
     */
    constructor(noHandle: NoHandle) {
        // 0 is the marker that `UniffiCleanAction` skips and that `uniffiCloneHandle` rejects.
        this.handle = 0L
        this.cleanable = null
    }

    /**
     * Holds only the `Long`, never the wrapper, so the action keeps no reference back to the
     * object it cleans.
     */
    class UniffiCleanAction(private val handle: Long): Runnable {
        override fun run() {
            if (handle == 0L) {
                    return
            }
            // Eight bytes fit the single handle argument of the free function.
            val ffi_buf = Memory(8L)
            val ffi_ser = UniffiBufferCursor(ffi_buf)
                UniffiFfiSerializerHandle.write(ffi_ser, handle)
                UniffiLib.uniffi_ptr_nimbus_fn_free_metricshandler(ffi_buf)
        }
    }

    /**
     * Example: with no calls running the counter goes from 1 to 0 and cleans at once. With one
     * call running it goes from 2 to 1, and that call's `finally` frees the handle later. Repeat
     * calls do nothing because of the compare-and-set.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Delegates to `destroy`, so `use { }` or try-with-resources releases the handle at the end of
     * the block.
     */
    @Synchronized
    override fun close() {
        this.destroy()
    }

    /**
     * True once `destroy` has run, even if freeing is still deferred until running calls finish.
     */
    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    /**
     * Every native method runs inside this, so the handle can't be freed while `block` is using
     * it.
     */
    internal inline fun <R> preventHandleFree(block: () -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // Example: if `c` reads 1 and no other thread changes it, the compare-and-set stores
            // 2. If another thread changed it first, the loop rereads and tries again.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops at `Long.MAX_VALUE` so that `c + 1` can never wrap to a negative count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the handle being freed concurrently.
        try {
            // Exceptions from `block` still pass through the `finally`, so the count is always
            // restored.
            return block()
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable?.clean()
            }
        }
    }

    /**
     * Records a database load event.
     */
    override fun recordDatabaseLoad(def: DatabaseLoadExtraDef): Unit =
        preventHandleFree {
            // The buffer first holds the arguments, then the call status written back by the native side.
            val ffi_buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            // One cursor advances through the writes, so their order sets the buffer layout: the
            // handle first, then the serialized argument.
            val ffi_ser = UniffiBufferCursor(ffi_buf)
                UniffiFfiSerializerLong.write(ffi_ser, (FfiConverterTypeMetricsHandler.lower(this@MetricsHandlerImpl)))
                UniffiFfiSerializerRustBuffer.write(ffi_ser, FfiConverterTypeDatabaseLoadExtraDef.lower(def))
                UniffiLib.uniffi_ptr_nimbus_fn_method_metricshandler_record_database_load(ffi_buf)
            // A fresh cursor reads from offset 0, because the status overwrites the argument
            // bytes.
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ffi_buf))
            // No typed error handler is given, so a failure status surfaces only as whatever
            // `uniffiCheckCallStatus` raises by default.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Records a database migration event.
     */
    override fun recordDatabaseMigration(def: DatabaseMigrationExtraDef): Unit =
        preventHandleFree {
            // Same buffer layout and status handling as `recordDatabaseLoad`; only the argument
            // converter and the native function differ.
            val ffi_buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val ffi_ser = UniffiBufferCursor(ffi_buf)
                UniffiFfiSerializerLong.write(ffi_ser, (FfiConverterTypeMetricsHandler.lower(this@MetricsHandlerImpl)))
                UniffiFfiSerializerRustBuffer.write(ffi_ser, FfiConverterTypeDatabaseMigrationExtraDef.lower(def))
                UniffiLib.uniffi_ptr_nimbus_fn_method_metricshandler_record_database_migration(ffi_buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ffi_buf))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Records a set of enrollment statuses.
     */
    override fun recordEnrollmentStatuses(enrollmentStatusDefs: List<EnrollmentStatusExtraDef>): Unit =
        preventHandleFree {
            val ffi_buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val ffi_ser = UniffiBufferCursor(ffi_buf)
                UniffiFfiSerializerLong.write(ffi_ser, (FfiConverterTypeMetricsHandler.lower(this@MetricsHandlerImpl)))
                // The whole list is lowered into one `RustBuffer`, so a single native call covers
                // any number of statuses, including none.
                UniffiFfiSerializerRustBuffer.write(ffi_ser, FfiConverterSequenceTypeEnrollmentStatusExtraDef.lower(enrollmentStatusDefs))
                UniffiLib.uniffi_ptr_nimbus_fn_method_metricshandler_record_enrollment_statuses(ffi_buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ffi_buf))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Records an exposure activation event.
     */
    override fun recordFeatureActivation(def: FeatureExposureExtraDef): Unit =
        preventHandleFree {
            // Activation and exposure lower the same `FeatureExposureExtraDef` type with the same
            // converter; only the native function they call differs.
            val ffi_buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val ffi_ser = UniffiBufferCursor(ffi_buf)
                UniffiFfiSerializerLong.write(ffi_ser, (FfiConverterTypeMetricsHandler.lower(this@MetricsHandlerImpl)))
                UniffiFfiSerializerRustBuffer.write(ffi_ser, FfiConverterTypeFeatureExposureExtraDef.lower(def))
                UniffiLib.uniffi_ptr_nimbus_fn_method_metricshandler_record_feature_activation(ffi_buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ffi_buf))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Records an exposure event.
     */
    override fun recordFeatureExposure(def: FeatureExposureExtraDef): Unit =
        preventHandleFree {
            val ffi_buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val ffi_ser = UniffiBufferCursor(ffi_buf)
                UniffiFfiSerializerLong.write(ffi_ser, (FfiConverterTypeMetricsHandler.lower(this@MetricsHandlerImpl)))
                UniffiFfiSerializerRustBuffer.write(ffi_ser, FfiConverterTypeFeatureExposureExtraDef.lower(def))
                UniffiLib.uniffi_ptr_nimbus_fn_method_metricshandler_record_feature_exposure(ffi_buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ffi_buf))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Records a malformed feature config event.
     */
    override fun recordMalformedFeatureConfig(def: MalformedFeatureConfigExtraDef): Unit =
        preventHandleFree {
            // Follows the same sequence as the other recording methods: handle, lowered argument,
            // native call, then a status check.
            val ffi_buf = Memory(maxOf(UniffiFfiSerializerLong.size() + UniffiFfiSerializerRustBuffer.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
            val ffi_ser = UniffiBufferCursor(ffi_buf)
                UniffiFfiSerializerLong.write(ffi_ser, (FfiConverterTypeMetricsHandler.lower(this@MetricsHandlerImpl)))
                UniffiFfiSerializerRustBuffer.write(ffi_ser, FfiConverterTypeMalformedFeatureConfigExtraDef.lower(def))
                UniffiLib.uniffi_ptr_nimbus_fn_method_metricshandler_record_malformed_feature_config(ffi_buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ffi_buf))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Submits the current targeting context.
     */
    override fun submitTargetingContext() =
        preventHandleFree {
            // The handle is the only argument, so the buffer needs the larger of one `Long` and a
            // call status.
            val ffi_buf = Memory(maxOf(UniffiFfiSerializerLong.size(), UniffiFfiSerializerUniffiRustCallStatus.size()).toLong())
                // A throwaway cursor is enough, since nothing is written after the handle.
                UniffiFfiSerializerLong.write(UniffiBufferCursor(ffi_buf), (FfiConverterTypeMetricsHandler.lower(this@MetricsHandlerImpl)))
                UniffiLib.uniffi_ptr_nimbus_fn_method_metricshandler_submit_targeting_context(ffi_buf)
            val status = UniffiFfiSerializerUniffiRustCallStatus.read(UniffiBufferCursor(ffi_buf))
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }

    /**
     * Returns a second native handle for the same object, obtained from the native clone function.
     * The no-handle instance has nothing to clone, so it throws.
     */
    fun uniffiCloneHandle(): Long {
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object")
        }
        val ffi_buf = Memory(8L)
        val ffi_ser = UniffiBufferCursor(ffi_buf)
            UniffiFfiSerializerHandle.write(ffi_ser, this.handle)
            // The native side replaces the handle at the start of the buffer with the cloned one.
            UniffiLib.uniffi_ptr_nimbus_fn_clone_metricshandler(ffi_buf)
        // The cloned handle is written back at the start of the buffer.
        return UniffiFfiSerializerHandle.read(UniffiBufferCursor(ffi_buf))
    }

    /**
     * Left empty so that companion extensions have a receiver.
     */
    public companion object
}
