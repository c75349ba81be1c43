/*
 * Mirrors a native table of two callback slots, one for sending a request and one for freeing, in
 * that field order.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Structure

@Structure.FieldOrder("sendRequest", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceBackend(
    @JvmField internal var sendRequest: UniffiCallbackInterfaceBackendMethod0? = null,
    @JvmField internal var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Both slots start null until filled; JNA needs this no-argument constructor to create
     * instances reflectively.
     */
    constructor() : this(null, null)

    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceBackend) {
        sendRequest = other.sendRequest
        uniffiFree = other.uniffiFree
    }

    internal class UniffiByValue(
        sendRequest: UniffiCallbackInterfaceBackendMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ): UniffiVTableCallbackInterfaceBackend(sendRequest, uniffiFree), Structure.ByValue
}
