/*
 * Mirrors, through JNA, the native table of callback pointers for a recorded context: event query
 * lookup, recording, setting query values, JSON conversion and a free hook. UniffiByValue marks
 * the structure for pass-by-value, and uniffiSetValue copies all five slots from another table.
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Structure

/**
 * This order fixes the memory layout JNA gives the fields, and it has to match the native struct
 * field for field.
 */
@Structure.FieldOrder("getEventQueries", "record", "setEventQueryValues", "toJson", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceRecordedContext(
    @JvmField internal var getEventQueries: UniffiCallbackInterfaceRecordedContextMethod0? = null,
    @JvmField internal var record: UniffiCallbackInterfaceRecordedContextMethod1? = null,
    @JvmField internal var setEventQueryValues: UniffiCallbackInterfaceRecordedContextMethod2? = null,
    @JvmField internal var toJson: UniffiCallbackInterfaceRecordedContextMethod3? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        getEventQueries: UniffiCallbackInterfaceRecordedContextMethod0? = null,
        record: UniffiCallbackInterfaceRecordedContextMethod1? = null,
        setEventQueryValues: UniffiCallbackInterfaceRecordedContextMethod2? = null,
        toJson: UniffiCallbackInterfaceRecordedContextMethod3? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceRecordedContext(getEventQueries, record, setEventQueryValues, toJson, uniffiFree,), Structure.ByValue

   /**
    * Only the references are copied, so this table and other end up sharing the same callback
    * objects.
    */
   internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceRecordedContext) {
        getEventQueries = other.getEventQueries
        record = other.record
        setEventQueryValues = other.setEventQueryValues
        toJson = other.toJson
        uniffiFree = other.uniffiFree
    }

}
