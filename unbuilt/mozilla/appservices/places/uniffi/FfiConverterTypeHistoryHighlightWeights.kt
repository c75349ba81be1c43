/*
 * Encodes HistoryHighlightWeights as two doubles, viewTime then frequency, with read and write
 * walking the same order and allocationSize summing both sizes.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHistoryHighlightWeights: FfiConverterRustBuffer<HistoryHighlightWeights> {
    override fun read(buf: ByteBuffer): HistoryHighlightWeights {
        // Both fields are doubles, so swapping them would silently exchange the weights instead of
        // failing.
        return HistoryHighlightWeights(
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
        )
    }

    override fun allocationSize(value: HistoryHighlightWeights): ULong {
        return (
            FfiConverterDouble.allocationSize(value.viewTime) +
            FfiConverterDouble.allocationSize(value.frequency)
        )
    }

    override fun write(value: HistoryHighlightWeights, buf: ByteBuffer) {
        FfiConverterDouble.write(value.viewTime, buf)
        FfiConverterDouble.write(value.frequency, buf)
    }
}
