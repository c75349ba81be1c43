/*
 * Converts a SearchApplicationName to and from a 4-byte int equal to its ordinal plus one, so the
 * first constant is written as 1.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchApplicationName: FfiConverterRustBuffer<SearchApplicationName> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting one maps the stored value back to an index into values(); 0 or too large an
        // int is rethrown.
        SearchApplicationName.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SearchApplicationName) = 4UL

    override fun write(value: SearchApplicationName, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
