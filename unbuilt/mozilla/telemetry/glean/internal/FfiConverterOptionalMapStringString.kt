/*
 * Encodes a nullable map of strings as one tag byte, 0 for null and 1 for present, followed by the
 * map's bytes from FfiConverterMapStringString only when it is present.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringString : FfiConverterRustBuffer<Map<String, String>?> {
    /**
     * Any nonzero tag byte counts as present, not just 1.
     */
    override fun read(buf: ByteBuffer): Map<String, String>? =
        if (buf.get().toInt() == 0) null else FfiConverterMapStringString.read(buf)

    override fun allocationSize(map: Map<String, String>?): ULong = 1UL + (map?.let { FfiConverterMapStringString.allocationSize(map) } ?: 0UL)

    override fun write(map: Map<String, String>?, buf: ByteBuffer) {
        if (map == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringString.write(map, buf)
        }
    }
}
