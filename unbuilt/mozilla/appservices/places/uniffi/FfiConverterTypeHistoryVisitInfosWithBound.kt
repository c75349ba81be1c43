/*
 * Encodes and decodes a HistoryVisitInfosWithBound as three fields laid end to end in one
 * ByteBuffer: the visit sequence, then bound, then offset. No tags or lengths separate the fields
 * at this level, so read, write and allocationSize must all follow that one order.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeHistoryVisitInfosWithBound: FfiConverterRustBuffer<HistoryVisitInfosWithBound> {
    override fun read(buf: ByteBuffer): HistoryVisitInfosWithBound {
        return HistoryVisitInfosWithBound(
            FfiConverterSequenceTypeHistoryVisitInfo.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: HistoryVisitInfosWithBound): ULong = (
            FfiConverterSequenceTypeHistoryVisitInfo.allocationSize(value.`infos`) +
            FfiConverterLong.allocationSize(value.`bound`) +
            FfiConverterLong.allocationSize(value.`offset`)
    )

    override fun write(value: HistoryVisitInfosWithBound, buf: ByteBuffer) {
            FfiConverterSequenceTypeHistoryVisitInfo.write(value.`infos`, buf)
            FfiConverterLong.write(value.`bound`, buf)
            FfiConverterLong.write(value.`offset`, buf)
    }
}
