/*
 * Passes a ULong as a signed 64-bit Long with the same bits, taking 8 bytes in buffers.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

public object FfiConverterULong: FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong {
        // The conversion keeps the bits, so a Long of -1 lifts to ULong.MAX_VALUE and lowers back
        // to -1.
        return value.toULong()
    }

    override fun read(buf: ByteBuffer): ULong {
        return lift(buf.getLong())
    }

    override fun lower(value: ULong): Long {
        return value.toLong()
    }

    override fun allocationSize(value: ULong) = 8L

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}
