/*
 * Mirrors a native struct holding an unsigned 64-bit result followed by a call status, laid out by
 * JNA in the annotated field order.
 */
package mozilla.appservices.viaduct

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64(
    @JvmField internal var returnValue: ULong = 0.toULong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * JNA builds structures reflectively and needs this no-argument constructor; it yields a zero
     * result and a fresh status.
     */
    constructor() : this(0.toULong(), UniffiRustCallStatus.ByValue())

    internal fun uniffiSetValue(other: UniffiForeignFutureStructU64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
    }

    internal class UniffiByValue(
        returnValue: ULong = 0.toULong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU64(returnValue, callStatus), Structure.ByValue
}
