/*
 * Converts a nullable HistoryMetadata to and from bytes. A leading tag byte selects between null
 * (0) and present (1), and only a present value is passed to FfiConverterTypeHistoryMetadata for
 * encoding or decoding.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeHistoryMetadata: FfiConverterRustBuffer<HistoryMetadata?> {
    override fun read(buf: ByteBuffer): HistoryMetadata? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeHistoryMetadata.read(buf)
    }

    override fun allocationSize(value: HistoryMetadata?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The size is the tag byte plus the record's own size, so write must not emit anything
            // beyond these two parts.
            return 1UL + FfiConverterTypeHistoryMetadata.allocationSize(value)
        }
    }

    override fun write(value: HistoryMetadata?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            buf.put(1);
            FfiConverterTypeHistoryMetadata.write(value, buf)
        }
    }
}
