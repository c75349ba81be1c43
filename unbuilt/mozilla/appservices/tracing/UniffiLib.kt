/*
 * Declares, through JNA, the native functions of the tracing component and lazily loads the
 * library behind them. On first use, INSTANCE loads the library once as IntegrityCheckingUniffiLib
 * to run the contract-version and checksum checks, then loads it again as UniffiLib and registers
 * the EventSink callback table before handing out the instance. The declared functions fall into
 * three groups: adding and removing event sinks, managing RustBuffer memory, and driving native
 * futures for each return type. Functions that take a UniffiRustCallStatus report success, error
 * or panic through it, not as a return value.
 */
package mozilla.appservices.tracing

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

internal interface UniffiLib : Library {
    companion object {
        /**
         * Loading, both checks and vtable registration all run on the first read of INSTANCE. If a
         * check throws, the lazy value stays unset, no vtable is registered, and the next read
         * tries the whole sequence again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            val componentName = "tracing"
            // The checks run on this first handle, before any function is reached through
            // UniffiLib.
            val lib = Native.load(findLibraryName(componentName), IntegrityCheckingUniffiLib::class.java)
                as IntegrityCheckingUniffiLib
            uniffiCheckContractApiVersion(lib)
            uniffiCheckApiChecksums(lib)

            // Register VTables
            val iface = Native.load(
                findLibraryName(componentName),
                UniffiLib::class.java
            )
            iface as UniffiLib
            // The callback table must be registered before INSTANCE is returned, because a sink
            // registered later can only be called back through it.
            uniffiCallbackInterfaceEventSink.register(iface)

            iface
        }
    }

    /**
     * The sink name and the sink arrive as serialized RustBuffers. minLevel is passed as a plain
     * Long, and failures come back in uniffi_out_err, not as a return value.
     */
    fun uniffi_tracing_support_fn_func_register_event_sink(
        `name`: RustBuffer.ByValue,
        `sink`: RustBuffer.ByValue,
        `minLevel`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * This variant takes a name and a level but no sink buffer.
     */
    fun uniffi_tracing_support_fn_func_register_min_level_event_sink(
        `name`: RustBuffer.ByValue,
        `minLevel`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * The sink to remove is identified only by the name it was registered under.
     */
    fun uniffi_tracing_support_fn_func_unregister_event_sink(
        `name`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * This takes no arguments other than the status, so there is at most one min-level sink to
     * remove.
     */
    fun uniffi_tracing_support_fn_func_unregister_min_level_event_sink(uniffi_out_err: UniffiRustCallStatus): Unit

    /**
     * JNA passes this Structure parameter by reference, so the table memory must stay reachable
     * for as long as the native side may call through it.
     */
    fun uniffi_tracing_support_fn_init_callback_vtable_eventsink(`vtable`: UniffiVTableCallbackInterfaceEventSink): Unit

    /**
     * These four functions allocate, copy in, free and grow buffers owned by the native allocator.
     * Each one reports failure through uniffi_out_err.
     */
    fun ffi_tracing_support_rustbuffer_alloc(
        `size`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_tracing_support_rustbuffer_from_bytes(
        `bytes`: ForeignBytes.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_tracing_support_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit

    fun ffi_tracing_support_rustbuffer_reserve(
        `buf`: RustBuffer.ByValue,
        `additional`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * The per-type future functions all use one handle. poll registers callback with callbackData
     * so it is notified when progress can be made, complete takes the result, cancel stops the
     * work, and free releases the handle, after which the handle must not be used.
     */
    fun ffi_tracing_support_rust_future_poll_u8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_u8(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_u8(`handle`: Long): Unit

    /**
     * Unsigned native results come back in the signed Kotlin type of the same width, so a u8 value
     * of 255 is read here as the Byte -1.
     */
    fun ffi_tracing_support_rust_future_complete_u8(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Byte

    fun ffi_tracing_support_rust_future_poll_i8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_i8(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_i8(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_complete_i8(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Byte

    fun ffi_tracing_support_rust_future_poll_u16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_u16(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_u16(`handle`: Long): Unit

    /**
     * u16 results share Short with i16, so 65535 arrives as -1.
     */
    fun ffi_tracing_support_rust_future_complete_u16(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Short

    fun ffi_tracing_support_rust_future_poll_i16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_i16(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_i16(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_complete_i16(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Short

    fun ffi_tracing_support_rust_future_poll_u32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_u32(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_u32(`handle`: Long): Unit

    /**
     * u32 results are carried in Int, so any value above 2147483647 appears negative.
     */
    fun ffi_tracing_support_rust_future_complete_u32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Int

    fun ffi_tracing_support_rust_future_poll_i32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_i32(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_i32(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_complete_i32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Int

    fun ffi_tracing_support_rust_future_poll_u64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_u64(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_u64(`handle`: Long): Unit

    /**
     * u64 results are carried in Long, and values from 2^63 upward show up as negative numbers.
     */
    fun ffi_tracing_support_rust_future_complete_u64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long

    fun ffi_tracing_support_rust_future_poll_i64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_i64(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_i64(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_complete_i64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Long

    fun ffi_tracing_support_rust_future_poll_f32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_f32(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_f32(`handle`: Long): Unit

    /**
     * Float and Double map directly to the native 32-bit and 64-bit floating-point types.
     */
    fun ffi_tracing_support_rust_future_complete_f32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Float

    fun ffi_tracing_support_rust_future_poll_f64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_f64(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_f64(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_complete_f64(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Double

    fun ffi_tracing_support_rust_future_poll_pointer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_pointer(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_pointer(`handle`: Long): Unit

    /**
     * The pointer variant returns a raw JNA Pointer, which the caller must interpret.
     */
    fun ffi_tracing_support_rust_future_complete_pointer(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Pointer

    fun ffi_tracing_support_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_rust_buffer(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_rust_buffer(`handle`: Long): Unit

    /**
     * The buffer returned here holds the serialized result, and the caller is responsible for
     * freeing it.
     */
    fun ffi_tracing_support_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_tracing_support_rust_future_poll_void(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    ): Unit

    fun ffi_tracing_support_rust_future_cancel_void(`handle`: Long): Unit

    fun ffi_tracing_support_rust_future_free_void(`handle`: Long): Unit

    /**
     * The void variant still takes a status, because completion itself can fail even when there is
     * no value.
     */
    fun ffi_tracing_support_rust_future_complete_void(`handle`: Long, uniffi_out_err: UniffiRustCallStatus): Unit
}
