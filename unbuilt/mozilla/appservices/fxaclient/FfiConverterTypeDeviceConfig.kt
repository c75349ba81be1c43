/*
 * Converts a DeviceConfig, made of a name, a device type and a capability list, to and from a byte
 * buffer. read takes the three fields in the order write puts them, and allocationSize adds up
 * their sizes so the buffer can be sized first.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer
import mozilla.appservices.sync15.FfiConverterTypeDeviceType

object FfiConverterTypeDeviceConfig: FfiConverterRustBuffer<DeviceConfig> {
    override fun read(buf: ByteBuffer): DeviceConfig {
        // The device type uses the same sync15 converter object as Device, so both records encode
        // it the same way.
        return DeviceConfig(
            FfiConverterString.read(buf),
            FfiConverterTypeDeviceType.read(buf),
            FfiConverterSequenceTypeDeviceCapability.read(buf),
            
        )
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: DeviceConfig) = (
            FfiConverterString.allocationSize(value.name) +
            FfiConverterTypeDeviceType.allocationSize(value.deviceType) +
            FfiConverterSequenceTypeDeviceCapability.allocationSize(value.capabilities)
    )

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: DeviceConfig, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterTypeDeviceType.write(value.deviceType, buf)
        FfiConverterSequenceTypeDeviceCapability.write(value.capabilities, buf)
        
    }
}
