/*
 * Converts a nullable BookmarkItem to and from a buffer. write emits 0 for null, or 1 followed by
 * the FfiConverterTypeBookmarkItem encoding. read reverses this, with any nonzero tag treated as
 * present.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeBookmarkItem: FfiConverterRustBuffer<BookmarkItem?> {
    override fun read(buf: ByteBuffer): BookmarkItem? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeBookmarkItem.read(buf)
    }

    override fun allocationSize(value: BookmarkItem?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // One byte for the tag plus the item's own encoded size.
            return 1UL + FfiConverterTypeBookmarkItem.allocationSize(value)
        }
    }

    override fun write(value: BookmarkItem?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            buf.put(1);
            FfiConverterTypeBookmarkItem.write(value, buf)
        }
    }
}
