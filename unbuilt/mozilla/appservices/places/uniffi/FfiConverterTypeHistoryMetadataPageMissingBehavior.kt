/*
 * Encodes HistoryMetadataPageMissingBehavior as a four-byte int equal to its ordinal plus one, so
 * the first constant is written as 1.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHistoryMetadataPageMissingBehavior: FfiConverterRustBuffer<HistoryMetadataPageMissingBehavior> {
    override fun read(buf: ByteBuffer) = try {
        // A zero, negative or too-large value indexes outside values() and is rethrown as a
        // RuntimeException.
        HistoryMetadataPageMissingBehavior.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: HistoryMetadataPageMissingBehavior) = 4UL

    override fun write(value: HistoryMetadataPageMissingBehavior, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
