/*
 * Handles a nullable string-to-Long map: write emits 0 for null, or 1 and then the map encoding.
 * read reverses this by checking the tag before delegating.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringLong: FfiConverterRustBuffer<Map<String, Long>?> {
    override fun read(buf: ByteBuffer): Map<String, Long>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringLong.read(buf)
    }

    override fun allocationSize(value: Map<String, Long>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Even an empty non-null map costs the tag plus the map converter's size.
            return 1UL + FfiConverterMapStringLong.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Long>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringLong.write(value, buf)
        }
    }
}
