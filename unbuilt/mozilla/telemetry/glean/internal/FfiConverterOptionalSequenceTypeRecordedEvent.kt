/*
 * Adds null support to FfiConverterSequenceTypeRecordedEvent by putting a tag byte before its
 * encoding, so reads and writes consume the tag before any list bytes.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalSequenceTypeRecordedEvent : FfiConverterRustBuffer<List<RecordedEvent>?> {
    /**
     * A zero tag returns null without reading any further bytes from the buffer.
     */
    override fun read(buf: ByteBuffer): List<RecordedEvent>? =
        if (buf.get().toInt() == 0) null else FfiConverterSequenceTypeRecordedEvent.read(buf)

    override fun allocationSize(list: List<RecordedEvent>?): ULong = 1UL + (list?.let { FfiConverterSequenceTypeRecordedEvent.allocationSize(list) } ?: 0UL)

    override fun write(list: List<RecordedEvent>?, buf: ByteBuffer) {
        if (list == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterSequenceTypeRecordedEvent.write(list, buf)
        }
    }
}
