/*
 * Converts a Device to and from a byte buffer and reports its encoded size. write lays out eight
 * fields in declaration order: required strings, a device type from the sync15 converter, a
 * capability list, an optional push subscription, two booleans and an optional timestamp. read
 * takes the same sequence to rebuild the Device, and allocationSize adds up the matching size for
 * each field.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer
import mozilla.appservices.sync15.FfiConverterTypeDeviceType

object FfiConverterTypeDevice: FfiConverterRustBuffer<Device> {
    override fun read(buf: ByteBuffer): Device {
        // The two booleans, pushEndpointExpired and then isCurrentDevice, are read by position, so
        // their order here must match write or the two flags trade places.
        return Device(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeDeviceType.read(buf),
            FfiConverterSequenceTypeDeviceCapability.read(buf),
            FfiConverterOptionalTypeDevicePushSubscription.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalLong.read(buf),
            
        )
    }

    /**
     * This must count the same fields that write puts out, or a buffer sized from this total will
     * not match what write fills.
     */
    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: Device) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterString.allocationSize(value.displayName) +
            FfiConverterTypeDeviceType.allocationSize(value.deviceType) +
            FfiConverterSequenceTypeDeviceCapability.allocationSize(value.capabilities) +
            FfiConverterOptionalTypeDevicePushSubscription.allocationSize(value.pushSubscription) +
            FfiConverterBoolean.allocationSize(value.pushEndpointExpired) +
            FfiConverterBoolean.allocationSize(value.isCurrentDevice) +
            FfiConverterOptionalLong.allocationSize(value.lastAccessTime)
    )

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: Device, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.displayName, buf)
        FfiConverterTypeDeviceType.write(value.deviceType, buf)
        FfiConverterSequenceTypeDeviceCapability.write(value.capabilities, buf)
        FfiConverterOptionalTypeDevicePushSubscription.write(value.pushSubscription, buf)
        FfiConverterBoolean.write(value.pushEndpointExpired, buf)
        FfiConverterBoolean.write(value.isCurrentDevice, buf)
        FfiConverterOptionalLong.write(value.lastAccessTime, buf)
        
    }
}
