/*
 * Encodes VisitType as a 4-byte int equal to ordinal plus one. For example, ordinal 0 writes 1,
 * while reading 0 gives index -1, which is reported as a RuntimeException.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeVisitType: FfiConverterRustBuffer<VisitType> {
    override fun read(buf: ByteBuffer) = try {
        VisitType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: VisitType) = 4UL

    override fun write(value: VisitType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
