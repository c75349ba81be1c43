/*
 * Converts HistoryMetadata to and from a buffer as nine consecutive fields: url, title, preview
 * image url, createdAt and updatedAt as longs, totalViewTime as an int, search term, document type
 * and referrer url. Each field goes through its own converter, including the nested document type,
 * and read, allocationSize and write all follow this order.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHistoryMetadata: FfiConverterRustBuffer<HistoryMetadata> {
    override fun read(buf: ByteBuffer): HistoryMetadata {
        // Arguments are positional, so the constructor's parameter order must equal write's order;
        // the adjacent longs and the optional strings would swap without any error if misordered.
        return HistoryMetadata(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeDocumentType.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The total is the sum of each field's own size, so string and optional fields make it vary
     * per value.
     */
    override fun allocationSize(value: HistoryMetadata): ULong {
        return (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterOptionalString.allocationSize(value.title) +
            FfiConverterOptionalString.allocationSize(value.previewImageUrl) +
            FfiConverterLong.allocationSize(value.createdAt) +
            FfiConverterLong.allocationSize(value.updatedAt) +
            FfiConverterInt.allocationSize(value.totalViewTime) +
            FfiConverterOptionalString.allocationSize(value.searchTerm) +
            FfiConverterTypeDocumentType.allocationSize(value.documentType) +
            FfiConverterOptionalString.allocationSize(value.referrerUrl)
        )
    }

    override fun write(value: HistoryMetadata, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterOptionalString.write(value.title, buf)
        FfiConverterOptionalString.write(value.previewImageUrl, buf)
        FfiConverterLong.write(value.createdAt, buf)
        FfiConverterLong.write(value.updatedAt, buf)
        FfiConverterInt.write(value.totalViewTime, buf)
        FfiConverterOptionalString.write(value.searchTerm, buf)
        FfiConverterTypeDocumentType.write(value.documentType, buf)
        FfiConverterOptionalString.write(value.referrerUrl, buf)
    }
}
