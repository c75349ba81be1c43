/*
 * Handles a nullable map of strings to string-to-Int maps by putting a presence tag byte, 0 for
 * null and 1 for present, before the nested-map encoding. Only the outer map is optional.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringMapStringInt: FfiConverterRustBuffer<Map<String, Map<String, Int>>?> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, Int>>? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringMapStringInt.read(buf)
    }

    override fun allocationSize(value: Map<String, Map<String, Int>>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterMapStringMapStringInt.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Map<String, Int>>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come first so that read can decide whether to delegate.
            buf.put(1)
            FfiConverterMapStringMapStringInt.write(value, buf)
        }
    }
}
