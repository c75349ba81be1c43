/*
 * Serializes HistoryHighlight as a fixed field sequence: a double, an int, a string and two
 * optional strings, each handled by the matching primitive converter. read, allocationSize and
 * write all walk the same order, so reordering one without the others misaligns every later field.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHistoryHighlight: FfiConverterRustBuffer<HistoryHighlight> {
    override fun read(buf: ByteBuffer): HistoryHighlight {
        // Arguments are positional, so the constructor's parameter order must match the order
        // write emits.
        return HistoryHighlight(
            FfiConverterDouble.read(buf),
            FfiConverterInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: HistoryHighlight): ULong {
        return (
            FfiConverterDouble.allocationSize(value.score) +
            FfiConverterInt.allocationSize(value.placeId) +
            FfiConverterString.allocationSize(value.url) +
            FfiConverterOptionalString.allocationSize(value.title) +
            FfiConverterOptionalString.allocationSize(value.previewImageUrl)
        )
    }

    override fun write(value: HistoryHighlight, buf: ByteBuffer) {
        FfiConverterDouble.write(value.score, buf)
        FfiConverterInt.write(value.placeId, buf)
        FfiConverterString.write(value.url, buf)
        FfiConverterOptionalString.write(value.title, buf)
        FfiConverterOptionalString.write(value.previewImageUrl, buf)
    }
}
