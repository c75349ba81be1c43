/*
 * Serializes lists of EnrolledExperiment as a 4-byte count, then each element through
 * FfiConverterTypeEnrolledExperiment. allocationSize sums the same pieces that write emits, so the
 * buffer can be sized beforehand.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeEnrolledExperiment : FfiConverterRustBuffer<List<EnrolledExperiment>> {
    override fun read(buf: ByteBuffer): List<EnrolledExperiment> {
        val len = buf.getInt()
        return List<EnrolledExperiment>(len) {
            FfiConverterTypeEnrolledExperiment.read(buf)
        }
    }

    override fun allocationSize(value: List<EnrolledExperiment>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeEnrolledExperiment.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<EnrolledExperiment>, buf: ByteBuffer) {
        // The count is written from value.size before any element, matching the order read
        // expects.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEnrolledExperiment.write(it, buf)
        }
    }
}
