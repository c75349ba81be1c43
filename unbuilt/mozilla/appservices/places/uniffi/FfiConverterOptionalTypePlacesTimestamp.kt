/*
 * Encodes an optional PlacesTimestamp, carried as a Long. It writes a tag byte and, only when a
 * value exists, the FfiConverterLong encoding after it. read reverses this.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePlacesTimestamp: FfiConverterRustBuffer<Long?> {
    override fun read(buf: ByteBuffer): Long? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterLong.read(buf)
    }

    override fun allocationSize(value: Long?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Adds one tag byte to whatever FfiConverterLong reports for the value.
            return 1UL + FfiConverterLong.allocationSize(value)
        }
    }

    override fun write(value: Long?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0);
        } else {
            buf.put(1);
            FfiConverterLong.write(value, buf)
        }
    }
}
