/*
 * Converts a map of string keys to inner maps of GeckoPrefState to and from a byte buffer. The
 * layout is a four-byte entry count, then each key followed by its inner map, both handled by the
 * string and inner-map converters. allocationSize must add up exactly what write emits, so callers
 * can size the buffer first.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringMapStringTypeGeckoPrefState: FfiConverterRustBuffer<Map<String, Map<String, GeckoPrefState>>> {
    override fun read(buf: ByteBuffer): Map<String, Map<String, GeckoPrefState>> {
        val len = buf.getInt()
        return buildMap<String, Map<String, GeckoPrefState>>(len) {
            for (i in 0 until len) {
                // The key is read before its value, matching write's order; a repeated key keeps
                // the later inner map.
                this[FfiConverterString.read(buf)] = FfiConverterMapStringTypeGeckoPrefState.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, Map<String, GeckoPrefState>>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            (FfiConverterString.allocationSize(k) +
            FfiConverterMapStringTypeGeckoPrefState.allocationSize(v))
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, Map<String, GeckoPrefState>>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterMapStringTypeGeckoPrefState.write(v, buf)
        }
    }
}
