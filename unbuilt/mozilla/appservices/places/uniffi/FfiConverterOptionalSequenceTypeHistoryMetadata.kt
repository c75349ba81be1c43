/*
 * Serializes an optional list of HistoryMetadata with a one-byte tag ahead of the sequence
 * encoding, and reads it back by checking that tag first. allocationSize has to count the same tag
 * byte that write emits, or the buffer will be sized wrong.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeHistoryMetadata: FfiConverterRustBuffer<List<HistoryMetadata>?> {
    override fun read(buf: ByteBuffer): List<HistoryMetadata>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeHistoryMetadata.read(buf)
    }

    override fun allocationSize(value: List<HistoryMetadata>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterSequenceTypeHistoryMetadata.allocationSize(value)
        }
    }

    override fun write(value: List<HistoryMetadata>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            // The tag is written first so that read can decide on null from the first byte alone.
            buf.put(1);
            FfiConverterSequenceTypeHistoryMetadata.write(value, buf)
        }
    }
}
