/*
 * Converts a nullable Int to and from a byte buffer: one tag byte, 0 for null and 1 for a value,
 * followed by the FfiConverterInt payload only when a value is present.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalInt: FfiConverterRustBuffer<Int?> {
    override fun read(buf: ByteBuffer): Int? {
        // get() consumes the tag before the payload is read, and any nonzero tag counts as
        // present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterInt.read(buf)
    }

    override fun allocationSize(value: Int?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterInt.allocationSize(value)
        }
    }

    override fun write(value: Int?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            buf.put(1);
            FfiConverterInt.write(value, buf)
        }
    }
}
