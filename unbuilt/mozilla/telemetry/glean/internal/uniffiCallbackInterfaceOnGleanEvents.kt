/*
 * Routes calls that Rust makes on a foreign OnGleanEvents object into its Kotlin implementation.
 * Each nested object is a JNA callback: it resolves the handle Rust passes through
 * FfiConverterTypeOnGleanEvents.handleMap, runs the matching method, writes any result through the
 * out parameter, and records caught Exceptions in the call status for Rust to read. The vtable
 * bundles these callbacks with the free hook, and register passes it to the Rust library, which
 * must happen before Rust can invoke any of them. The free callback removes the handle's map entry
 * once Rust releases it.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import com.sun.jna.ptr.ByteByReference

// Put the implementation in an object so we don't pollute the top-level namespace
internal object uniffiCallbackInterfaceOnGleanEvents {
    /**
     * Takes no arguments and returns nothing, so its only output to Rust is the call status when
     * an Exception is caught.
     */
    internal object initializeFinished: UniffiCallbackInterfaceOnGleanEventsMethod0 {
        override fun callback(`uniffiHandle`: Long,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle lookup runs before the try block, so anything thrown here is not recorded
            // in uniffiCallStatus by this method.
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            // Wrapping the call in a lambda lets it run inside the try below, where its Exceptions
            // are caught and turned into a status code.
            val makeCall = { ->
                uniffiObj.`initializeFinished`(
                    
                )
            }
            // The method returns Unit, so nothing is written and uniffiOutReturn is left
            // untouched.
            val writeReturn = { _: Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report any failure back to Rust as an unexpected error
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Unlike initializeFinished, a CallbackException here reaches Rust as a typed error with code
     * 1 rather than as text with code 2.
     */
    internal object triggerUpload: UniffiCallbackInterfaceOnGleanEventsMethod1 {
        override fun callback(`uniffiHandle`: Long,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`triggerUpload`(
                    
                )
            }
            val writeReturn = { _: Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Declared errors are passed back as such, anything else as an unexpected error
                if (e is CallbackException) {
                    uniffiCallStatus.code = 1
                    uniffiCallStatus.error_buf = FfiConverterTypeCallbackError.lower(e)
                } else {
                    uniffiCallStatus.code = 2
                    uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
                }
            }
        }
    }

    /**
     * This is the only callback here with a result, so its out parameter is a ByteByReference
     * rather than a bare Pointer.
     */
    internal object startMetricsPingScheduler: UniffiCallbackInterfaceOnGleanEventsMethod2 {
        override fun callback(`uniffiHandle`: Long,uniffiOutReturn: ByteByReference,uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`startMetricsPingScheduler`(
                    
                )
            }
            // The Boolean is lowered to a byte and stored in the out reference; if the call
            // throws, nothing is stored and Rust has only the status code.
            val writeReturn = { value: Boolean -> uniffiOutReturn.setValue(FfiConverterBoolean.lower(value)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Report any failure back to Rust as an unexpected error
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    /**
     * Reports errors the same way as triggerUpload: typed for CallbackException, text for anything
     * else.
     */
    internal object cancelUploads: UniffiCallbackInterfaceOnGleanEventsMethod3 {
        override fun callback(`uniffiHandle`: Long,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`cancelUploads`(
                    
                )
            }
            val writeReturn = { _: Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Declared errors are passed back as such, anything else as an unexpected error
                if (e is CallbackException) {
                    uniffiCallStatus.code = 1
                    uniffiCallStatus.error_buf = FfiConverterTypeCallbackError.lower(e)
                } else {
                    uniffiCallStatus.code = 2
                    uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
                }
            }
        }
    }

    /**
     * Uses the same two-level error reporting as triggerUpload and cancelUploads.
     */
    internal object shutdown: UniffiCallbackInterfaceOnGleanEventsMethod4 {
        override fun callback(`uniffiHandle`: Long,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeOnGleanEvents.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`shutdown`(
                    
                )
            }
            val writeReturn = { _: Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Declared errors are passed back as such, anything else as an unexpected error
                if (e is CallbackException) {
                    uniffiCallStatus.code = 1
                    uniffiCallStatus.error_buf = FfiConverterTypeCallbackError.lower(e)
                } else {
                    uniffiCallStatus.code = 2
                    uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
                }
            }
        }
    }

    /**
     * Rust calls this when it drops its handle; after removal, that handle no longer maps to a
     * Kotlin object.
     */
    internal object uniffiFree: UniffiCallbackInterfaceFree {
        @Throws(InternalException::class)
        override fun callback(handle: Long) {
            FfiConverterTypeOnGleanEvents.handleMap.remove(handle)
        }
    }

    /**
     * The arguments are positional, so their order decides which slot each callback fills;
     * reordering them would send Rust's calls to the wrong method.
     */
    internal var vtable = UniffiVTableCallbackInterfaceOnGleanEvents.UniffiByValue(
        initializeFinished,
        triggerUpload,
        startMetricsPingScheduler,
        cancelUploads,
        shutdown,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        // Hands the vtable to the Rust library; keeping it in a field keeps the JNA callbacks
        // reachable while Rust may still call them.
        lib.uniffi_glean_core_fn_init_callback_vtable_ongleanevents(vtable)
    }
}
