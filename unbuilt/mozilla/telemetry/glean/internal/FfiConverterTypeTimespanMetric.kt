/*
 * Moves a TimespanMetric across the boundary as its native pointer. Lower takes the pointer from
 * uniffiClonePointer, lift wraps a pointer in a new TimespanMetric, and the buffer holds that
 * pointer as one long.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeTimespanMetric : FfiConverter<TimespanMetric, Pointer> {
    override fun lower(value: TimespanMetric): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TimespanMetric {
        return TimespanMetric(value)
    }

    override fun read(buf: ByteBuffer): TimespanMetric {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * The size is constant because write always emits exactly one 8-byte long.
     */
    override fun allocationSize(value: TimespanMetric) = 8UL

    override fun write(
        value: TimespanMetric,
        buf: ByteBuffer,
    ) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
