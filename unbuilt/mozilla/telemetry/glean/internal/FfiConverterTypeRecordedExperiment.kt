/*
 * Reads and writes a RecordedExperiment as its branch string followed by its optional extra map.
 * Read, write and allocationSize must keep that order, because nothing in the bytes marks where
 * one field ends apart from each converter's own encoding.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeRecordedExperiment : FfiConverterRustBuffer<RecordedExperiment> {
    override fun read(buf: ByteBuffer): RecordedExperiment {
        return RecordedExperiment(
            branch = FfiConverterString.read(buf),
            extra = FfiConverterOptionalMapStringString.read(buf),
        )
    }

    override fun allocationSize(value: RecordedExperiment) =
        (
            FfiConverterString.allocationSize(value.branch) +
                FfiConverterOptionalMapStringString.allocationSize(value.extra)
        )

    override fun write(
        value: RecordedExperiment,
        buf: ByteBuffer,
    ) {
        FfiConverterString.write(value.branch, buf)
        FfiConverterOptionalMapStringString.write(value.extra, buf)
    }
}
