/*
 * Lets a string-to-Boolean map itself be null: one tag byte, 0 for null or 1 for present, comes
 * before the map encoding, which is written and read only when present.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringBoolean: FfiConverterRustBuffer<Map<String, Boolean>?> {
    override fun read(buf: ByteBuffer): Map<String, Boolean>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringBoolean.read(buf)
    }

    override fun allocationSize(value: Map<String, Boolean>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The size is the tag byte plus whatever the map converter reports.
            return 1UL + FfiConverterMapStringBoolean.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Boolean>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringBoolean.write(value, buf)
        }
    }
}
