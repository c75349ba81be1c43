/*
 * Encodes a map of string keys to GeckoPrefState as a four-byte count followed by each key and its
 * state, handing each part to the string and GeckoPrefState converters.
 * FfiConverterMapStringMapStringTypeGeckoPrefState calls this converter for every inner map.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringTypeGeckoPrefState: FfiConverterRustBuffer<Map<String, GeckoPrefState>> {
    override fun read(buf: ByteBuffer): Map<String, GeckoPrefState> {
        val len = buf.getInt()
        return buildMap<String, GeckoPrefState>(len) {
            for (i in 0 until len) {
                this[FfiConverterString.read(buf)] = FfiConverterTypeGeckoPrefState.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, GeckoPrefState>): ULong {
        // This matches the four bytes that putInt writes in write, so an empty map costs exactly
        // four bytes and reads back as an empty map.
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            (FfiConverterString.allocationSize(k) +
            FfiConverterTypeGeckoPrefState.allocationSize(v))
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, GeckoPrefState>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterTypeGeckoPrefState.write(v, buf)
        }
    }
}
