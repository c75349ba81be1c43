/*
 * Encodes a DeviceCapability as a four-byte int equal to its ordinal plus one, so the first
 * constant is written as 1.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

object FfiConverterTypeDeviceCapability : FfiConverterRustBuffer<DeviceCapability> {
    override fun read(buf: ByteBuffer) = try {
            // A tag of 0, or one past the last constant, indexes outside values() and is rethrown
            // as a RuntimeException.
            DeviceCapability.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: DeviceCapability) = 4UL

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: DeviceCapability, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
