/*
 * Encodes an optional list of Guid strings as a tag byte, 0 for null and 1 for present. Only a
 * present list is handed to FfiConverterSequenceTypeGuid for its own encoding.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeGuid: FfiConverterRustBuffer<List<String>?> {
    override fun read(buf: ByteBuffer): List<String>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeGuid.read(buf)
    }

    override fun allocationSize(value: List<String>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeGuid.allocationSize(value)
        }
    }

    override fun write(value: List<String>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            // An empty list still writes tag 1 and then the sequence encoding, so it stays
            // distinct from null.
            buf.put(1);
            FfiConverterSequenceTypeGuid.write(value, buf)
        }
    }
}
