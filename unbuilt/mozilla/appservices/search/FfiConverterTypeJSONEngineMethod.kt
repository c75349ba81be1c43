/*
 * Converts a JsonEngineMethod to and from a 4-byte int that equals its ordinal plus one.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeJSONEngineMethod: FfiConverterRustBuffer<JsonEngineMethod> {
    override fun read(buf: ByteBuffer): JsonEngineMethod = try {
        // Reading 1 gives the first constant. Reading 0 gives index -1, and any out-of-range index
        // is rethrown as a RuntimeException.
        JsonEngineMethod.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: JsonEngineMethod) = 4UL

    override fun write(value: JsonEngineMethod, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
