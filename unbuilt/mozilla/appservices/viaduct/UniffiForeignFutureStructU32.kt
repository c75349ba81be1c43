/*
 * Mirrors a native struct holding an unsigned 32-bit result followed by a call status; JNA lays
 * the fields out in the order the annotation names.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU32(
    @JvmField internal var returnValue: UInt = 0.toUInt(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    constructor() : this(0.toUInt(), UniffiRustCallStatus.ByValue())

    /**
     * Overwrites both fields from another instance; the status object is shared by reference, not
     * copied.
     */
    internal fun uniffiSetValue(other: UniffiForeignFutureStructU32) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: UInt = 0.toUInt(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU32(returnValue, callStatus), Structure.ByValue
}
