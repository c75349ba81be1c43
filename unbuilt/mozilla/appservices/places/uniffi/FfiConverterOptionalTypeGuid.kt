/*
 * Handles an optional Guid, held as a String. It uses a tag byte (0 for null, 1 for present) and
 * delegates a present value to FfiConverterString, so the bytes match those of
 * FfiConverterOptionalString.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeGuid: FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: String?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Adds one byte for the tag to the string's encoded size.
            return 1UL + FfiConverterString.allocationSize(value)
        }
    }

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            buf.put(1);
            FfiConverterString.write(value, buf)
        }
    }
}
