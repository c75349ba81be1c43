/*
 * Serializes a map from String to inner String-to-Int maps as a 4-byte entry count, then each key
 * followed by its whole inner map encoded by FfiConverterMapStringInt, which carries its own
 * count.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringMapStringInt: FfiConverterRustBuffer<Map<String, Map<String, Int>>> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, Int>> {
        val len = buf.getInt()
        return buildMap<String, Map<String, Int>>(len) {
            for (i in 0 until len) {
                val k = FfiConverterString.read(buf)
                val v = FfiConverterMapStringInt.read(buf)
                this[k] = v
            }
        }
    }

    override fun allocationSize(value: Map<String, Map<String, Int>>): ULong {
        val spaceForMapSize = 4UL
        // Each inner map adds its own 4-byte count, so an empty inner map still costs 4 bytes
        // beyond its key.
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterString.allocationSize(k) + FfiConverterMapStringInt.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Map<String, Int>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterMapStringInt.write(v, buf)
        }
    }
}
