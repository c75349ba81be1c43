package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer

// Put the implementation in an object so we don't pollute the top-level namespace
internal object uniffiCallbackInterfaceGleanEventListener {
    internal object onEventRecorded: UniffiCallbackInterfaceGleanEventListenerMethod0 {
        override fun callback(`uniffiHandle`: Long,`id`: RustBuffer.ByValue,uniffiOutReturn: Pointer,uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The handle stays valid until uniffiFree removes it from handleMap.
            val uniffiObj = FfiConverterTypeGleanEventListener.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.`onEventRecorded`(
                    FfiConverterString.lift(`id`),
                )
            }
            // No return value, so nothing is written to uniffiOutReturn.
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

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        @Throws(InternalException::class)
        override fun callback(handle: Long) {
            // After removal, later callbacks carrying this handle no longer find the listener.
            FfiConverterTypeGleanEventListener.handleMap.remove(handle)
        }
    }

    internal var vtable = UniffiVTableCallbackInterfaceGleanEventListener.UniffiByValue(
        onEventRecorded,
        uniffiFree,
    )

    // Registers the foreign callback with the Rust side.
    // This method is generated for each callback interface.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_glean_core_fn_init_callback_vtable_gleaneventlistener(vtable)
    }
}
