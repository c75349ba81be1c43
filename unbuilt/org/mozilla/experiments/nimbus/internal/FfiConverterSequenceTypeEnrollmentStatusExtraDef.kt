/*
 * Handles lists of EnrollmentStatusExtraDef with the same layout as the other sequence converters.
 * The layout is an Int count, then every element encoded by
 * FfiConverterTypeEnrollmentStatusExtraDef in list order.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeEnrollmentStatusExtraDef : FfiConverterRustBuffer<List<EnrollmentStatusExtraDef>> {
    override fun read(buf: ByteBuffer): List<EnrollmentStatusExtraDef> {
        val len = buf.getInt()
        // The List builder runs this lambda for indices 0 until len in order, so elements come
        // back in the order they were written.
        return List<EnrollmentStatusExtraDef>(len) {
            FfiConverterTypeEnrollmentStatusExtraDef.read(buf)
        }
    }

    override fun allocationSize(value: List<EnrollmentStatusExtraDef>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeEnrollmentStatusExtraDef.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<EnrollmentStatusExtraDef>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEnrollmentStatusExtraDef.write(it, buf)
        }
    }
}
