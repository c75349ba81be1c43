/*
 * Encodes a TimeUnit as a 4-byte int that holds its ordinal plus one.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeTimeUnit : FfiConverterRustBuffer<TimeUnit> {
    override fun read(buf: ByteBuffer) =
        try {
            // A wire value of 1 maps to index 0. A value of 0, or any value past the last
            // constant, is out of range and is rethrown as a RuntimeException.
            TimeUnit.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }

    override fun allocationSize(value: TimeUnit) = 4UL

    override fun write(
        value: TimeUnit,
        buf: ByteBuffer,
    ) {
        buf.putInt(value.ordinal + 1)
    }
}
