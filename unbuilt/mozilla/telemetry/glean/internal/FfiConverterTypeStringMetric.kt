/*
 * Moves a StringMetric across the boundary as its native pointer. Write stores the pointer from
 * lower as a long, and read turns that long back into a Pointer and wraps it with lift.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeStringMetric : FfiConverter<StringMetric, Pointer> {
    override fun lower(value: StringMetric): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): StringMetric {
        return StringMetric(value)
    }

    override fun read(buf: ByteBuffer): StringMetric {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is fixed at 8 to match the single putLong in write, whatever the pointer width of the
     * platform.
     */
    override fun allocationSize(value: StringMetric) = 8UL

    override fun write(
        value: StringMetric,
        buf: ByteBuffer,
    ) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
