/*
 * Moves a TextMetric across the boundary as its native pointer, written to and read from the
 * buffer as an 8-byte long.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeTextMetric : FfiConverter<TextMetric, Pointer> {
    override fun lower(value: TextMetric): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): TextMetric {
        return TextMetric(value)
    }

    /**
     * Each call builds a new TextMetric around the pointer it reads, so reading the same bytes
     * twice gives two separate wrappers.
     */
    override fun read(buf: ByteBuffer): TextMetric {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: TextMetric) = 8UL

    override fun write(
        value: TextMetric,
        buf: ByteBuffer,
    ) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
