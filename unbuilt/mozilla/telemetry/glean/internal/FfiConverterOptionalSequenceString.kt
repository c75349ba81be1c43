/*
 * Serializes a nullable string list behind a one-byte presence tag, so read, allocationSize and
 * write must all agree that the tag comes before the list bytes written by
 * FfiConverterSequenceString.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterOptionalSequenceString : FfiConverterRustBuffer<List<kotlin.String>?> {
    override fun read(buf: ByteBuffer): List<kotlin.String>? =
        if (buf.get().toInt() == 0) null else FfiConverterSequenceString.read(buf)

    /**
     * A null list costs exactly 1 byte; a present list costs 1 plus its encoded size.
     */
    override fun allocationSize(list: List<kotlin.String>?): ULong = 1UL + (list?.let { FfiConverterSequenceString.allocationSize(list) } ?: 0UL)

    override fun write(list: List<kotlin.String>?, buf: ByteBuffer) {
        if (list == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceString.write(list, buf)
        }
    }
}
