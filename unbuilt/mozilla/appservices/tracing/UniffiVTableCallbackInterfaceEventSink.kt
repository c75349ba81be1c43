/*
 * Table of two native callback pointers, one delivering events and one releasing handles, laid out
 * in annotation order.
 */
package mozilla.appservices.tracing

import com.sun.jna.Structure

@Structure.FieldOrder("onEvent", "uniffiFree")
open class UniffiVTableCallbackInterfaceEventSink(
    @JvmField var onEvent: UniffiCallbackInterfaceEventSinkMethod0? = null,
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    class UniffiByValue(
        onEvent: UniffiCallbackInterfaceEventSinkMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceEventSink(onEvent, uniffiFree), Structure.ByValue

    /**
     * Copies both pointers from another table, so a by-reference table can take the contents of a
     * by-value one.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceEventSink) {
        onEvent = other.onEvent
        uniffiFree = other.uniffiFree
    }
}
