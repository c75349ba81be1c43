/*
 * Mirrors, through JNA, a native table of five nullable callback function pointers for the metrics
 * handler: four record methods and a free hook. The UniffiByValue subclass lets the table be
 * passed by value to native code. uniffiSetValue overwrites every slot of this table with the
 * slots of another table.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Structure

/**
 * JNA lays the fields out in exactly this order, so the order must match the native struct.
 * Swapping two names would make native code call the wrong function.
 */
@Structure.FieldOrder("recordEnrollmentStatuses", "recordFeatureActivation", "recordFeatureExposure", "recordMalformedFeatureConfig", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceMetricsHandler(
    @JvmField internal var recordEnrollmentStatuses: UniffiCallbackInterfaceMetricsHandlerMethod0? = null,
    @JvmField internal var recordFeatureActivation: UniffiCallbackInterfaceMetricsHandlerMethod1? = null,
    @JvmField internal var recordFeatureExposure: UniffiCallbackInterfaceMetricsHandlerMethod2? = null,
    @JvmField internal var recordMalformedFeatureConfig: UniffiCallbackInterfaceMetricsHandlerMethod3? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        recordEnrollmentStatuses: UniffiCallbackInterfaceMetricsHandlerMethod0? = null,
        recordFeatureActivation: UniffiCallbackInterfaceMetricsHandlerMethod1? = null,
        recordFeatureExposure: UniffiCallbackInterfaceMetricsHandlerMethod2? = null,
        recordMalformedFeatureConfig: UniffiCallbackInterfaceMetricsHandlerMethod3? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceMetricsHandler(recordEnrollmentStatuses, recordFeatureActivation, recordFeatureExposure, recordMalformedFeatureConfig, uniffiFree,), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceMetricsHandler) {
        recordEnrollmentStatuses = other.recordEnrollmentStatuses
        recordFeatureActivation = other.recordFeatureActivation
        recordFeatureExposure = other.recordFeatureExposure
        recordMalformedFeatureConfig = other.recordMalformedFeatureConfig
        uniffiFree = other.uniffiFree
    }

}
