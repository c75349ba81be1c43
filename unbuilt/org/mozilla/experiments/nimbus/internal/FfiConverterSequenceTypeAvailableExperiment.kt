/*
 * Converts lists of AvailableExperiment to and from a RustBuffer layout. The layout is an Int
 * count followed by each element's encoding from FfiConverterTypeAvailableExperiment, placed back
 * to back with no separators.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeAvailableExperiment : FfiConverterRustBuffer<List<AvailableExperiment>> {
    override fun read(buf: ByteBuffer): List<AvailableExperiment> {
        val len = buf.getInt()
        // Elements carry no length of their own. Each read must consume exactly what its write
        // produced, or every later element is misread.
        return List<AvailableExperiment>(len) {
            FfiConverterTypeAvailableExperiment.read(buf)
        }
    }

    override fun allocationSize(value: List<AvailableExperiment>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeAvailableExperiment.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AvailableExperiment>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeAvailableExperiment.write(it, buf)
        }
    }
}
