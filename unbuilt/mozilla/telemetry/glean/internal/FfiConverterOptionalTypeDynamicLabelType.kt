/*
 * Carries an optional DynamicLabelType as a presence byte followed, when present, by
 * FfiConverterTypeDynamicLabelType's bytes; all three methods share this tag-then-value layout.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDynamicLabelType : FfiConverterRustBuffer<DynamicLabelType?> {
    override fun read(buf: ByteBuffer): DynamicLabelType? =
        if (buf.get().toInt() == 0) null else FfiConverterTypeDynamicLabelType.read(buf)

    /**
     * Size is 1 for null, or 1 plus the inner converter's size otherwise.
     */
    override fun allocationSize(dynamicLabelType: DynamicLabelType?): ULong = 1UL + (dynamicLabelType?.let { FfiConverterTypeDynamicLabelType.allocationSize(dynamicLabelType) } ?: 0UL)

    override fun write(dynamicLabelType: DynamicLabelType?, buf: ByteBuffer) {
        if (dynamicLabelType == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDynamicLabelType.write(dynamicLabelType, buf)
        }
    }
}
