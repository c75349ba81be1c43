/*
 * Converts NoteHistoryMetadataObservationOptions, whose only field is ifPageMissing, so its
 * encoded bytes and its size are exactly those of the HistoryMetadataPageMissingBehavior
 * converter.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeNoteHistoryMetadataObservationOptions: FfiConverterRustBuffer<NoteHistoryMetadataObservationOptions> {
    override fun read(buf: ByteBuffer): NoteHistoryMetadataObservationOptions {
        return NoteHistoryMetadataObservationOptions(
            FfiConverterTypeHistoryMetadataPageMissingBehavior.read(buf),
        )
    }

    override fun allocationSize(value: NoteHistoryMetadataObservationOptions): ULong = (
            FfiConverterTypeHistoryMetadataPageMissingBehavior.allocationSize(value.`ifPageMissing`)
    )

    /**
     * A new field must be added to read, allocationSize and write in the same position.
     */
    override fun write(value: NoteHistoryMetadataObservationOptions, buf: ByteBuffer) {
            FfiConverterTypeHistoryMetadataPageMissingBehavior.write(value.`ifPageMissing`, buf)
    }
}
