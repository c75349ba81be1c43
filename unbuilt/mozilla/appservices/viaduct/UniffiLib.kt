/*
 * Binds the native viaduct library through JNA and exposes its C entry points as Kotlin methods.
 * On first access to INSTANCE the library is loaded under IntegrityCheckingUniffiLib, its contract
 * version and checksums are checked, and it is then loaded again under this interface and passed
 * to the backend callback registration before being returned. The methods cover backend handles,
 * OHTTP channel setup, RustBuffer allocation and a poll, cancel, free and complete set for each
 * future result type. Where a trailing UniffiRustCallStatus appears, it is passed by reference so
 * native code can write the outcome into it.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.

internal interface UniffiLib : Library {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first callers share a single load;
         * if the initializer throws, nothing is cached and the next access tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // The same name goes to both Native.load calls below, so the checked library and the
            // one bound to UniffiLib resolve to the same file.
            val componentName = "viaduct"
            // For large crates we prevent `MethodTooLargeException`.
            // N.B. the name of the extension is very misleading, since it is
            // rather `InterfaceTooLargeException`, caused by too many methods
            // in the interface for large crates.
            //
            // By splitting the otherwise huge interface into two parts
            // * UniffiLib
            // * IntegrityCheckingUniffiLib
            // we allow for ~2x as many methods in the UniffiLib interface.
            //
            // The contract version method and all checksum methods are put
            // into `IntegrityCheckingUniffiLib` and these methods are called only once,
            // when the library is loaded.
            val lib = Native.load(findLibraryName(componentName), IntegrityCheckingUniffiLib::class.java)
                .also { lib: IntegrityCheckingUniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    // Both checks run inside also, before the second load; an exception from
                    // either stops initialization, so UniffiLib is never bound to a library that
                    // failed them.
                    uniffiCheckApiChecksums(lib)
                }
                .let { integrityCheckedLib: IntegrityCheckingUniffiLib ->
                    // No need to check the contract version and checksums, since
                    // we already did that with `IntegrityCheckingUniffiLib` above.
                    Native.load(findLibraryName(componentName), UniffiLib::class.java)
                }
            // Registration receives the fully loaded UniffiLib and runs inside the lazy
            // initializer, so it happens once, before any caller can obtain INSTANCE.
            uniffiCallbackInterfaceBackend.register(lib)
            // Loading of library with integrity check done.
            lib
        }
        // The Cleaner for the whole library
        internal val CLEANER: UniffiCleaner by lazy {
            // Created on first use and then shared by every object of this library.
            UniffiCleaner.create()
        }
    }

    /**
     * The status parameter is the plain structure type, not its ByValue subclass, so JNA passes it
     * by pointer and native writes into it are visible afterwards.
     */
    fun uniffi_viaduct_fn_clone_backend(`handle`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer?
    fun uniffi_viaduct_fn_free_backend(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * These configuration calls take no arguments besides the status, so the status is their only
     * way to report failure.
     */
    fun uniffi_viaduct_fn_func_allow_android_emulator_loopback(uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_viaduct_fn_func_clear_ohttp_channels(uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_viaduct_fn_func_configure_default_ohttp_channels(uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * Both channel name and config travel as RustBuffer structs passed by value.
     */
    fun uniffi_viaduct_fn_func_configure_ohttp_channel(`channel`: RustBuffer.ByValue,`config`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    fun uniffi_viaduct_fn_func_init_backend(`backend`: Pointer,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * The result comes back by value as a RustBuffer rather than through a pointer.
     */
    fun uniffi_viaduct_fn_func_list_ohttp_channels(uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Takes the vtable as a plain structure, so JNA passes the address of its memory; unlike most
     * calls here it has no status parameter.
     */
    fun uniffi_viaduct_fn_init_callback_vtable_backend(`vtable`: UniffiVTableCallbackInterfaceBackend,
    ): Unit
    /**
     * Returns a Long, the same type the rust_future functions below take as their handle, and
     * takes no status argument.
     */
    fun uniffi_viaduct_fn_method_backend_send_request(`ptr`: Pointer,`request`: RustBuffer.ByValue,`extra`: RustBuffer.ByValue,
    ): Long
    fun ffi_viaduct_rustbuffer_alloc(`size`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_viaduct_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_viaduct_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    /**
     * Returns a RustBuffer instead of updating buf, because a by-value argument is a copy the
     * native side cannot write back into.
     */
    fun ffi_viaduct_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Each result type has poll, cancel, free and complete entry points sharing one Long handle;
     * poll also takes a continuation callback and a Long passed alongside it.
     */
    fun ffi_viaduct_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_u8(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_u8(`handle`: Long,
    ): Unit
    /**
     * JNA has only signed types, so an unsigned byte arrives in a Byte: 200 reads as -56 until
     * converted with toUByte.
     */
    fun ffi_viaduct_rust_future_complete_u8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    fun ffi_viaduct_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_i8(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_i8(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_complete_i8(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Byte
    fun ffi_viaduct_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_u16(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_u16(`handle`: Long,
    ): Unit
    /**
     * An unsigned 16-bit result arrives in a signed Short and needs toUShort to restore values
     * above 32767.
     */
    fun ffi_viaduct_rust_future_complete_u16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Short
    fun ffi_viaduct_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_i16(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_i16(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_complete_i16(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Short
    fun ffi_viaduct_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_u32(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_u32(`handle`: Long,
    ): Unit
    /**
     * An unsigned 32-bit result arrives in an Int: 3000000000 reads as -1294967296 until converted
     * with toUInt.
     */
    fun ffi_viaduct_rust_future_complete_u32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Int
    fun ffi_viaduct_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_i32(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_i32(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_complete_i32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Int
    fun ffi_viaduct_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_u64(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_u64(`handle`: Long,
    ): Unit
    /**
     * Unsigned and signed 64-bit results share the Long return type and differ only in how callers
     * convert them.
     */
    fun ffi_viaduct_rust_future_complete_u64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    fun ffi_viaduct_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_i64(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_i64(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_complete_i64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Long
    fun ffi_viaduct_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_f32(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_f32(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_complete_f32(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Float
    fun ffi_viaduct_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_f64(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_f64(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_complete_f64(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Double
    fun ffi_viaduct_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_pointer(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * Nullable because JNA maps a native null pointer to Kotlin null.
     */
    fun ffi_viaduct_rust_future_complete_pointer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Pointer?
    fun ffi_viaduct_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * The buffer is returned by value, so the caller receives its own copy of the struct.
     */
    fun ffi_viaduct_rust_future_complete_rust_buffer(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    fun ffi_viaduct_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_cancel_void(`handle`: Long,
    ): Unit
    fun ffi_viaduct_rust_future_free_void(`handle`: Long,
    ): Unit
    /**
     * Even with no result, completion takes a status, which is the only channel for reporting an
     * error.
     */
    fun ffi_viaduct_rust_future_complete_void(`handle`: Long,uniffi_out_err: UniffiRustCallStatus, 
    ): Unit
    
}
