/*
 * Serializes a Long-to-Long map as a 4-byte entry count, followed by each key and its value as
 * 8-byte Longs in the map's iteration order. read rebuilds the map from that same layout.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapLongLong: FfiConverterRustBuffer<Map<Long, Long>> {
    override fun read(buf: ByteBuffer): Map<Long, Long> {
        val len = buf.getInt()
        return buildMap<Long, Long>(len) {
            for (i in 0 until len) {
                val k = FfiConverterLong.read(buf)
                val v = FfiConverterLong.read(buf)
                this[k] = v
            }
        }
    }

    /**
     * Each entry costs 16 bytes, so a map with two entries needs 4 + 2 × 16 = 36 bytes, which
     * matches what write emits.
     */
    override fun allocationSize(value: Map<Long, Long>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterLong.allocationSize(k) +
            FfiConverterLong.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<Long, Long>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterLong.write(k, buf)
            FfiConverterLong.write(v, buf)
        }
    }
}
