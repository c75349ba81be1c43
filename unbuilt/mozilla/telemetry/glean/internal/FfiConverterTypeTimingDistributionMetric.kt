/*
 * Moves a TimingDistributionMetric across the boundary as its native pointer. Lower and lift
 * convert between the object and the pointer, and read and write carry that pointer through the
 * buffer as an 8-byte long.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeTimingDistributionMetric : FfiConverter<TimingDistributionMetric, Pointer> {
    override fun lower(value: TimingDistributionMetric): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TimingDistributionMetric {
        return TimingDistributionMetric(value)
    }

    override fun read(buf: ByteBuffer): TimingDistributionMetric {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TimingDistributionMetric) = 8UL

    /**
     * Stores the pointer's numeric address as a long. On the reading side, read rebuilds a Pointer
     * from that long and wraps it through lift.
     */
    override fun write(
        value: TimingDistributionMetric,
        buf: ByteBuffer,
    ) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
