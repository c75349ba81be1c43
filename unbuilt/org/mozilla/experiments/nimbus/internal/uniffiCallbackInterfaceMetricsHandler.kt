/*
 * Lets native code invoke a Kotlin MetricsHandler. Each of the four record callbacks looks up the
 * handler in FfiConverterTypeMetricsHandler.handleMap by handle, lifts its RustBuffer argument
 * into a Kotlin value and calls the matching method. None of them returns data, so the out-return
 * pointer is never written, and only errors are reported back, as status code 2 with the exception
 * text. uniffiFree drops a handle from the map, and register passes the vtable to the native
 * library.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Pointer

// Callbacks invoked from Rust, dispatching to the MetricsHandler registered under the given handle
internal object uniffiCallbackInterfaceMetricsHandler {
    internal object recordEnrollmentStatuses: UniffiCallbackInterfaceMetricsHandlerMethod0 {
        override fun callback(`uniffiHandle`: Long,`enrollmentStatusExtras`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            // The lookup happens before the try block, so an exception thrown here is not turned
            // into a call status.
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            // The buffer is lifted into a list of enrollment status extras inside makeCall, so a
            // decoding failure is caught just like a failure in the handler.
            val makeCall = { ->
                uniffiObj.recordEnrollmentStatuses(FfiConverterSequenceTypeEnrollmentStatusExtraDef.lift(`enrollmentStatusExtras`))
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

    internal object recordFeatureActivation: UniffiCallbackInterfaceMetricsHandlerMethod1 {
        override fun callback(`uniffiHandle`: Long,`event`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            // Activation events are decoded with the same FeatureExposureExtraDef converter that
            // is used for exposures.
            val makeCall = { ->
                uniffiObj.recordFeatureActivation(FfiConverterTypeFeatureExposureExtraDef.lift(`event`))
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

    internal object recordFeatureExposure: UniffiCallbackInterfaceMetricsHandlerMethod2 {
        override fun callback(`uniffiHandle`: Long,`event`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.recordFeatureExposure(FfiConverterTypeFeatureExposureExtraDef.lift(`event`))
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

    internal object recordMalformedFeatureConfig: UniffiCallbackInterfaceMetricsHandlerMethod3 {
        override fun callback(`uniffiHandle`: Long,`event`: RustBuffer.ByValue,`uniffiOutReturn`: Pointer,uniffiCallStatus: UniffiRustCallStatus,) {
            val uniffiObj = FfiConverterTypeMetricsHandler.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.recordMalformedFeatureConfig(FfiConverterTypeMalformedFeatureConfigExtraDef.lift(`event`))
            }
            val writeReturn = { _: Unit -> }
            try {
                writeReturn(makeCall())
            } catch (e: Exception) {
                // Any Exception thrown while lifting the argument or running the handler lands
                // here, but Errors that are not Exceptions are not caught.
                uniffiCallStatus.code = 2
                uniffiCallStatus.error_buf = FfiConverterString.lower(e.toString())
            }
            return
        }
    }

    internal object uniffiFree: UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            FfiConverterTypeMetricsHandler.handleMap.remove(handle)
        }
    }

    /**
     * The callback order must match the FieldOrder of UniffiVTableCallbackInterfaceMetricsHandler.
     * The structure is kept in this object's field so that native code's pointers keep pointing at
     * live callbacks.
     */
    internal var vtable = UniffiVTableCallbackInterfaceMetricsHandler.UniffiByValue(
        recordEnrollmentStatuses,
        recordFeatureActivation,
        recordFeatureExposure,
        recordMalformedFeatureConfig,
        uniffiFree,
    )

    internal fun register(lib: UniffiLib) {
        lib.uniffi_nimbus_fn_init_callback_vtable_metricshandler(vtable)
    }
}
