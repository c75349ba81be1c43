/*
 * Serializes a String-to-Boolean map as a 4-byte entry count, followed by each key and then its
 * value, encoded by FfiConverterString and FfiConverterBoolean. read consumes the same layout in
 * the same order.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringBoolean: FfiConverterRustBuffer<Map<String, Boolean>> {
    override fun read(buf: ByteBuffer): Map<String, Boolean> {
        val len = buf.getInt()
        return buildMap<String, Boolean>(len) {
            for (i in 0 until len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterBoolean.read(buf)
                // A key that repeats in the buffer overwrites the earlier entry, so the result can
                // hold fewer than len entries.
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Boolean>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) +
            FfiConverterBoolean.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Boolean>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterBoolean.write(v, buf)
        }
    }
}
