/*
 * Converts a string-to-string map to and from a buffer as a four-byte count followed by
 * alternating key and value strings, with allocationSize summing the same pieces that write emits.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterMapStringString: FfiConverterRustBuffer<Map<String, String>> {
    override fun read(buf: ByteBuffer): Map<String, String> {
        val len = buf.getInt()
        return buildMap<String, String>(len) {
            for (i in 0 until len) {
                // Arguments are evaluated left to right, so the key string is consumed before the
                // value; a duplicate key overwrites the earlier entry.
                this[FfiConverterString.read(buf)] = FfiConverterString.read(buf)
            }
        }
    }

    override fun allocationSize(value: Map<String, String>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            (FfiConverterString.allocationSize(k) +
            FfiConverterString.allocationSize(v))
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<String, String>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            FfiConverterString.write(v, buf)
        }
    }
}
