/*
 * Converts LocalDevice records to and from a byte buffer by laying its six fields end to end, with
 * no tag or field names between them. Each field goes through its own converter, including the
 * device type converter imported from the sync15 package. read must call them in exactly the order
 * write does.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

import mozilla.appservices.sync15.FfiConverterTypeDeviceType

public object FfiConverterTypeLocalDevice: FfiConverterRustBuffer<LocalDevice> {
    override fun read(buf: ByteBuffer): LocalDevice {
        return LocalDevice(
            id = FfiConverterString.read(buf),
            displayName = FfiConverterString.read(buf),
            deviceType = FfiConverterTypeDeviceType.read(buf),
            capabilities = FfiConverterSequenceTypeDeviceCapability.read(buf),
            pushSubscription = FfiConverterOptionalTypeDevicePushSubscription.read(buf),
            pushEndpointExpired = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: LocalDevice): ULong {
        // The total is the sum of the per-field sizes from the same converters write uses. Adding
        // a field means updating read, write and this sum together.
        return (
            FfiConverterString.allocationSize(value.id)
            + FfiConverterString.allocationSize(value.displayName)
            + FfiConverterTypeDeviceType.allocationSize(value.deviceType)
            + FfiConverterSequenceTypeDeviceCapability.allocationSize(value.capabilities)
            + FfiConverterOptionalTypeDevicePushSubscription.allocationSize(value.pushSubscription)
            + FfiConverterBoolean.allocationSize(value.pushEndpointExpired)
        )
    }

    override fun write(value: LocalDevice, buf: ByteBuffer) {
        FfiConverterString.write(value.id, buf)
        FfiConverterString.write(value.displayName, buf)
        FfiConverterTypeDeviceType.write(value.deviceType, buf)
        FfiConverterSequenceTypeDeviceCapability.write(value.capabilities, buf)
        FfiConverterOptionalTypeDevicePushSubscription.write(value.pushSubscription, buf)
        FfiConverterBoolean.write(value.pushEndpointExpired, buf)
    }
}
