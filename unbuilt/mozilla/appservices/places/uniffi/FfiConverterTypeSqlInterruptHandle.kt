/*
 * Converts SqlInterruptHandle objects to and from native pointers, either directly through lower
 * and lift, or as a long in a byte buffer through read and write, which both route through lift
 * and lower.
 */
package mozilla.appservices.places.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypeSqlInterruptHandle: FfiConverter<SqlInterruptHandle, Pointer> {
    override fun lower(value: SqlInterruptHandle): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): SqlInterruptHandle {
        return SqlInterruptHandle(value)
    }

    override fun read(buf: ByteBuffer): SqlInterruptHandle {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 because write stores the address with a single putLong.
     */
    override fun allocationSize(value: SqlInterruptHandle) = 8UL

    override fun write(value: SqlInterruptHandle, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
