/*
 * Mirrors a native struct holding an unsigned 8-bit result followed by a call status, laid out by
 * JNA in the annotated field order.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8(
    @JvmField internal var returnValue: UByte = 0.toUByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    constructor() : this(0.toUByte(), UniffiRustCallStatus.ByValue())

    internal fun uniffiSetValue(other: UniffiForeignFutureStructU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    /**
     * Marks the struct to be passed and returned by value across the native boundary, not by
     * pointer.
     */
    internal class UniffiByValue(
        returnValue: UByte = 0.toUByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU8(returnValue, callStatus), Structure.ByValue
}
