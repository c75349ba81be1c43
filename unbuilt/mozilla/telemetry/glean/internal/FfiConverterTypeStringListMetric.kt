/*
 * Passes a StringListMetric across the boundary as a raw native pointer. Lower takes the pointer
 * from uniffiClonePointer, lift wraps a pointer in a new StringListMetric, and read and write move
 * that pointer through the buffer as one 8-byte long.
 */
package mozilla.telemetry.glean.internal

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeStringListMetric : FfiConverter<StringListMetric, Pointer> {
    override fun lower(value: StringListMetric): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): StringListMetric {
        return StringListMetric(value)
    }

    override fun read(buf: ByteBuffer): StringListMetric {
        // Pointers are always written as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: StringListMetric) = 8UL

    override fun write(
        value: StringListMetric,
        buf: ByteBuffer,
    ) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
