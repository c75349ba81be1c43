/*
 * Handles a nullable DocumentType in a byte buffer. A tag byte says whether a value follows, and a
 * present value is written and read by FfiConverterTypeDocumentType.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDocumentType: FfiConverterRustBuffer<DocumentType?> {
    override fun read(buf: ByteBuffer): DocumentType? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeDocumentType.read(buf)
    }

    override fun allocationSize(value: DocumentType?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeDocumentType.allocationSize(value)
        }
    }

    override fun write(value: DocumentType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            // The tag and the payload are written in this order because read expects the tag
            // immediately before the DocumentType bytes.
            buf.put(1);
            FfiConverterTypeDocumentType.write(value, buf)
        }
    }
}
