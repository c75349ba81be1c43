/*
 * Encodes a PushHttpProtocol as a 4-byte int holding its ordinal plus one.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

public object FfiConverterTypePushHttpProtocol: FfiConverterRustBuffer<PushHttpProtocol> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting one gives back the ordinal, so a stored 0 or an out-of-range value throws
        // and is rethrown as RuntimeException.
        PushHttpProtocol.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PushHttpProtocol) = 4L

    override fun write(value: PushHttpProtocol, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
