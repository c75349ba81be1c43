/*
 * Converts a RecordedEvent to and from bytes in a ByteBuffer, one field at a time: timestamp,
 * category, name, then the optional extra map. The fields carry no tags and are decoded by
 * position alone, so read, write and allocationSize must all keep this same order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeRecordedEvent : FfiConverterRustBuffer<RecordedEvent> {
    override fun read(buf: ByteBuffer): RecordedEvent {
        return RecordedEvent(
            timestamp = FfiConverterULong.read(buf),
            category = FfiConverterString.read(buf),
            name = FfiConverterString.read(buf),
            extra = FfiConverterOptionalMapStringString.read(buf),
        )
    }

    /**
     * The size is the sum of each field converter's own size, taken in the same order that write
     * uses.
     */
    override fun allocationSize(value: RecordedEvent) =
        (
            FfiConverterULong.allocationSize(value.timestamp) +
                FfiConverterString.allocationSize(value.category) +
                FfiConverterString.allocationSize(value.name) +
                FfiConverterOptionalMapStringString.allocationSize(value.extra)
        )

    override fun write(
        value: RecordedEvent,
        buf: ByteBuffer,
    ) {
        FfiConverterULong.write(value.timestamp, buf)
        FfiConverterString.write(value.category, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterOptionalMapStringString.write(value.extra, buf)
    }
}
