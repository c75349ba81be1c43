/*
 * Converts HistoryVisitInfo to a buffer and back as url, optional title, a long timestamp, visit
 * type, hidden flag, optional preview image url and remote flag. VisitType and the optional url go
 * through their own converters, and read, allocationSize and write all follow this order.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHistoryVisitInfo: FfiConverterRustBuffer<HistoryVisitInfo> {
    override fun read(buf: ByteBuffer): HistoryVisitInfo {
        // The two booleans are separated only by the optional preview url; reading them in another
        // order would swap isHidden and isRemote without error.
        return HistoryVisitInfo(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterTypeVisitType.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUrl.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: HistoryVisitInfo): ULong {
        return (
            FfiConverterString.allocationSize(value.url) +
            FfiConverterOptionalString.allocationSize(value.title) +
            FfiConverterLong.allocationSize(value.timestamp) +
            FfiConverterTypeVisitType.allocationSize(value.visitType) +
            FfiConverterBoolean.allocationSize(value.isHidden) +
            FfiConverterOptionalTypeUrl.allocationSize(value.previewImageUrl) +
            FfiConverterBoolean.allocationSize(value.isRemote)
        )
    }

    override fun write(value: HistoryVisitInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.url, buf)
        FfiConverterOptionalString.write(value.title, buf)
        FfiConverterLong.write(value.timestamp, buf)
        FfiConverterTypeVisitType.write(value.visitType, buf)
        FfiConverterBoolean.write(value.isHidden, buf)
        FfiConverterOptionalTypeUrl.write(value.previewImageUrl, buf)
        FfiConverterBoolean.write(value.isRemote, buf)
    }
}
