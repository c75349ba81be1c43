/*
 * Kotlin side of the EventSink callback table. onEvent finds the sink object by handle in
 * FfiConverterTypeEventSink.handleMap, lifts the event buffer and passes the event to it, while
 * uniffiFree removes the handle from that map. register hands the table to the native library,
 * which UniffiLib.INSTANCE does once at load.
 */
package mozilla.appservices.tracing

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceEventSink {
    // Called from Rust to deliver an event to the registered EventSink.
    internal object onEvent : UniffiCallbackInterfaceEventSinkMethod0 {
        override fun callback(
            `uniffiHandle`: Long,
            `event`: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeEventSink.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onEvent(
                    FfiConverterTypeTracingEvent.lift(`event`),
                )
            }
            // onEvent returns nothing, so the result is discarded and uniffiOutReturn is never
            // written.
            val writeReturn = { _: Unit -> Unit }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
        }
    }

    // Called from Rust when the handle is no longer needed.
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // After this, a later onEvent call with the same handle no longer finds the sink.
            FfiConverterTypeEventSink.handleMap.remove(handle)
        }
    }

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        lib.uniffi_tracing_support_fn_init_callback_vtable_eventsink(vtable)
    }

    /**
     * Holding the table in this object's field keeps the struct memory given to native code
     * reachable for as long as the object is loaded.
     */
    internal var vtable = UniffiVTableCallbackInterfaceEventSink.UniffiByValue(
        onEvent,
        uniffiFree,
    )
}
