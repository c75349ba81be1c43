/*
 * Converts a string-to-string map to and from a ByteBuffer as a 4-byte entry count followed by key
 * and value strings in turn. read must consume them in the same key-then-value order that write
 * emits them.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringString: FfiConverterRustBuffer<Map<String, String>> {
    override fun read(buf: ByteBuffer): Map<String, String> {
        val len = buf.getInt()
        return buildMap<String, String>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterString.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, String>): ULong {
        val sizeForLength = 4UL
        val spaceForEntries = value.map {
                FfiConverterString.allocationSize(it.key) +
                FfiConverterString.allocationSize(it.value)
        }.sum()
        // For an empty map this is 4, and each entry adds the sizes of its two strings.
        return sizeForLength + spaceForEntries
    }

    override fun write(value: Map<String, String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
                FfiConverterString.write(k, buf)
                FfiConverterString.write(v, buf)
        }
    }
}
