/*
 * Converts a map of strings to string lists to and from a ByteBuffer: a 4-byte entry count, then
 * each key followed by its list. allocationSize must agree with what write emits.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringSequenceString: FfiConverterRustBuffer<Map<String, List<String>>> {
    override fun read(buf: ByteBuffer): Map<String, List<String>> {
        val len = buf.getInt()
        return buildMap<String, List<String>>(len) {
            repeat(len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterSequenceString.read(buf)
                // A repeated key overwrites its earlier entry, so the map can end up with fewer
                // than len entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, List<String>>): ULong {
        val sizeForLength = 4UL
        val spaceForEntries = value.map {
            FfiConverterString.allocationSize(it.key) +
                    FfiConverterSequenceString.allocationSize(it.value)
        }.sum()
        // An empty map costs only the 4 count bytes.
        return sizeForLength + spaceForEntries
    }

    override fun write(value: Map<String, List<String>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
                FfiConverterString.write(k, buf)
                FfiConverterSequenceString.write(v, buf)
        }
    }
}
