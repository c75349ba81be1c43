/*
 * Maps SearchDeviceType constants to a 4-byte int of ordinal plus one and back, failing on unknown
 * values.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchDeviceType: FfiConverterRustBuffer<SearchDeviceType> {
    override fun read(buf: ByteBuffer) = try {
        // An int outside 1..values().size produces a bad index, which is rethrown as a
        // RuntimeException.
        SearchDeviceType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: SearchDeviceType) = 4UL

    override fun write(value: SearchDeviceType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
