/*
 * Bridges native calls into the Kotlin GeckoPrefHandler. Each callback object resolves its handle
 * through FfiConverterTypeGeckoPrefHandler.handleMap, lifts the native arguments, calls the
 * handler and lowers any result. A failure fills the supplied call status instead of throwing
 * across the native boundary. register hands the vtable of these callbacks to the native library.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Pointer

// Callbacks invoked from Rust, dispatching to the GeckoPrefHandler registered under the given handle
internal object uniffiCallbackInterfaceGeckoPrefHandler {
    internal object getPrefsWithState: UniffiCallbackInterfaceGeckoPrefHandlerMethod0 {
        override fun callback(`uniffiHandle`: Long,`uniffiOutReturn`: RustBuffer,uniffiCallStatus: UniffiRustCallStatus,) {
            val uniffiObj = FfiConverterTypeGeckoPrefHandler.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.getPrefsWithState()
            }
            // The nested map of preference states is serialized into the caller's out buffer, and
            // nothing is written there if makeCall throws.
            val writeReturn = { value: Map<String, Map<String, GeckoPrefState>> -> uniffiOutReturn.setValue(FfiConverterMapStringMapStringTypeGeckoPrefState.lower(value)) }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Status 2 carries the exception text as a string buffer. Only Exception
                // subclasses are caught, so an Error still propagates.
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
            return
        }
    }

    internal object setGeckoPrefsState: UniffiCallbackInterfaceGeckoPrefHandlerMethod1 {
        override fun callback(`uniffiHandle`: Long,`newPrefsState`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            val uniffiObj = FfiConverterTypeGeckoPrefHandler.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.setGeckoPrefsState(FfiConverterSequenceTypeGeckoPrefState.lift(`newPrefsState`))
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
            return
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeGeckoPrefHandler.handleMap.remove(handle)
        }
    }

    /**
     * Arguments follow the struct's field order. The structure is kept in a field of this object,
     * so it and its callbacks stay reachable while native code holds them.
     */
    internal var vtable = UniffiVTableCallbackInterfaceGeckoPrefHandler.UniffiByValue(
        getPrefsWithState,
        setGeckoPrefsState,
        uniffiFree,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_nimbus_fn_init_callback_vtable_geckoprefhandler(vtable)
    }
}
