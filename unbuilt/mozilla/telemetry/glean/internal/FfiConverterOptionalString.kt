/*
 * Encodes a nullable string as a tag byte: 0 alone for null, or 1 followed by FfiConverterString's
 * bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalString : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? =
        if (buf.get().toInt() == 0) null else FfiConverterString.read(buf)

    /**
     * For example, null needs 1 byte, and a non-null string needs 1 plus FfiConverterString's size
     * for it.
     */
    override fun allocationSize(string: String?): ULong = 1UL + (string?.let { FfiConverterString.allocationSize(string) } ?: 0UL)

    override fun write(string: String?, buf: ByteBuffer) {
        if (string == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(string, buf)
        }
    }
}
