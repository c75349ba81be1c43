/*
 * Serializes a String-to-Int map as a 4-byte entry count, then each key through FfiConverterString
 * followed by its 4-byte Int value. read expects exactly this order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringInt: FfiConverterRustBuffer<Map<String, Int>> {
    override fun read(buf: ByteBuffer): Map<String, Int> {
        val len = buf.getInt()
        return buildMap<String, Int>(len) {
            for (i in 0 until len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterInt.read(buf)
                this[k] = v
            }
        }
    }

    /**
     * Counts exactly what write puts in the buffer: the 4-byte count plus, for each entry, the
     * key's string size and 4 bytes for the Int.
     */
    override fun allocationSize(value: Map<String, Int>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterInt.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Int>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterInt.write(v, buf)
        }
    }
}
