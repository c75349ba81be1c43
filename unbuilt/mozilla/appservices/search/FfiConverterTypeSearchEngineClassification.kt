/*
 * Stores a SearchEngineClassification as a 4-byte int equal to its ordinal plus one, and reads it
 * back by indexing values() with that int minus one.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchEngineClassification: FfiConverterRustBuffer<SearchEngineClassification> {
    override fun read(buf: ByteBuffer) = try {
        SearchEngineClassification.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SearchEngineClassification) = 4UL

    /**
     * Depends on the enum's declaration order; reordering the constants changes the number written
     * for each.
     */
    override fun write(value: SearchEngineClassification, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
