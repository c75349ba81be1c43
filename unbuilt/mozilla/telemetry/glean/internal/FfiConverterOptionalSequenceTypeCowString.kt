/*
 * Wraps FfiConverterSequenceTypeCowString so that a null list travels as the single byte 0, while
 * a present list is the byte 1 followed by that converter's encoding.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeCowString : FfiConverterRustBuffer<List<kotlin.String>?> {
    override fun read(buf: ByteBuffer): List<kotlin.String>? =
        if (buf.get().toInt() == 0) null else FfiConverterSequenceTypeCowString.read(buf)

    /**
     * The extra 1UL reserves room for the tag byte whether or not the list is null.
     */
    override fun allocationSize(list: List<kotlin.String>?): ULong = 1UL + (list?.let { FfiConverterSequenceTypeCowString.allocationSize(list) } ?: 0UL)

    override fun write(list: List<kotlin.String>?, buf: ByteBuffer) {
        if (list == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeCowString.write(list, buf)
        }
    }
}
