/*
 * Encodes an update channel enum as a 4-byte int equal to its ordinal plus one.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchUpdateChannel : FfiConverterRustBuffer<SearchUpdateChannel> {
    override fun read(buf: ByteBuffer) = try {
        // A stored 0 gives index -1, and it and any value above the entry count end up as a
        // RuntimeException.
        SearchUpdateChannel.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SearchUpdateChannel) = 4UL

    override fun write(value: SearchUpdateChannel, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
