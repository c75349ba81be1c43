/*
 * Serializes HistoryMetadataObservation as a url followed by five optional fields: referrer url,
 * search term, view time, document type and title. Read, size and write share one field order, and
 * each optional field goes through its own optional converter.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHistoryMetadataObservation: FfiConverterRustBuffer<HistoryMetadataObservation> {
    override fun read(buf: ByteBuffer): HistoryMetadataObservation {
        // Unlike HistoryMetadata, title comes last here and view time and document type are
        // optional, so the two records' byte layouts are not interchangeable.
        return HistoryMetadataObservation(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalInt.read(buf),
            FfiConverterOptionalTypeDocumentType.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: HistoryMetadataObservation): ULong {
        return (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterOptionalString.allocationSize(value.referrerUrl) +
            FfiConverterOptionalString.allocationSize(value.searchTerm) +
            FfiConverterOptionalInt.allocationSize(value.viewTime) +
            FfiConverterOptionalTypeDocumentType.allocationSize(value.documentType) +
            FfiConverterOptionalString.allocationSize(value.title)
        )
    }

    override fun write(value: HistoryMetadataObservation, buf: ByteBuffer) {
        // Changing this order requires the same change in read and allocationSize.
        FfiConverterString.write(value.url, buf)
        FfiConverterOptionalString.write(value.referrerUrl, buf)
        FfiConverterOptionalString.write(value.searchTerm, buf)
        FfiConverterOptionalInt.write(value.viewTime, buf)
        FfiConverterOptionalTypeDocumentType.write(value.documentType, buf)
        FfiConverterOptionalString.write(value.title, buf)
    }
}
