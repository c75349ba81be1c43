/*
 * Serializes a list of ExperimentBranch values to and from a byte buffer: a 4-byte element count,
 * then each element in list order, each handled by FfiConverterTypeExperimentBranch.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeExperimentBranch: FfiConverterRustBuffer<List<ExperimentBranch>> {
    override fun read(buf: ByteBuffer): List<ExperimentBranch> {
        val len = buf.getInt()
        return List<ExperimentBranch>(len) {
            FfiConverterTypeExperimentBranch.read(buf)
        }
    }

    override fun allocationSize(value: List<ExperimentBranch>): ULong {
        // Example: two branches need 4 bytes for the count plus the sum of both branch sizes,
        // while an empty list needs only the 4.
        return 4UL + value.map { FfiConverterTypeExperimentBranch.allocationSize(it) }.sum()
    }

    override fun write(value: List<ExperimentBranch>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeExperimentBranch.write(it, buf)
        }
    }
}
