/*
 * Serializes a list of GeckoPrefState values to and from a byte buffer: a 4-byte element count,
 * then each element in list order, each handled by FfiConverterTypeGeckoPrefState.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeGeckoPrefState: FfiConverterRustBuffer<List<GeckoPrefState>> {
    override fun read(buf: ByteBuffer): List<GeckoPrefState> {
        // The count must be read before any element, because it decides how many element reads
        // follow.
        val len = buf.getInt()
        return List<GeckoPrefState>(len) {
            FfiConverterTypeGeckoPrefState.read(buf)
        }
    }

    override fun allocationSize(value: List<GeckoPrefState>): ULong {
        return 4UL + value.map { FfiConverterTypeGeckoPrefState.allocationSize(it) }.sum()
    }

    override fun write(value: List<GeckoPrefState>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeGeckoPrefState.write(it, buf)
        }
    }
}
