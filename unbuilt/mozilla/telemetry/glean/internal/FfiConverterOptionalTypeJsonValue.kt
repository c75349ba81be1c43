/*
 * Encodes an optional JSON value held as a String: tag byte 0 for null, otherwise 1 followed by
 * the string's encoding from FfiConverterString.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeJsonValue : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? =
        if (buf.get().toInt() == 0) null else FfiConverterString.read(buf)

    override fun allocationSize(jsonValue: String?): ULong = 1UL + (jsonValue?.let { FfiConverterString.allocationSize(jsonValue) } ?: 0UL)

    /**
     * Because it delegates to FfiConverterString, this gives the same byte layout as
     * FfiConverterOptionalString.
     */
    override fun write(jsonValue: String?, buf: ByteBuffer) {
        if (jsonValue == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(jsonValue, buf)
        }
    }
}
