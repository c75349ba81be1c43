/*
 * Reads and writes a nullable list of BookmarkItem. A tag byte comes first: 0 for null and 1 for a
 * list. The FfiConverterSequenceTypeBookmarkItem encoding follows only when the list is present.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeBookmarkItem: FfiConverterRustBuffer<List<BookmarkItem>?> {
    override fun read(buf: ByteBuffer): List<BookmarkItem>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterSequenceTypeBookmarkItem.read(buf)
    }

    override fun allocationSize(value: List<BookmarkItem>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The size is the tag byte plus whatever the sequence converter reports, so a null
            // list takes exactly one byte.
            return 1UL + FfiConverterSequenceTypeBookmarkItem.allocationSize(value)
        }
    }

    override fun write(value: List<BookmarkItem>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            buf.put(1);
            FfiConverterSequenceTypeBookmarkItem.write(value, buf)
        }
    }
}
