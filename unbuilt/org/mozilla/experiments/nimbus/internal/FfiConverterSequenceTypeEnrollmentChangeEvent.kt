/*
 * Moves lists of EnrollmentChangeEvent through a RustBuffer. write puts the element count as an
 * Int, then each event via FfiConverterTypeEnrollmentChangeEvent. read rebuilds the list in the
 * same order.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeEnrollmentChangeEvent : FfiConverterRustBuffer<List<EnrollmentChangeEvent>> {
    override fun read(buf: ByteBuffer): List<EnrollmentChangeEvent> {
        val len = buf.getInt()
        return List<EnrollmentChangeEvent>(len) {
            FfiConverterTypeEnrollmentChangeEvent.read(buf)
        }
    }

    override fun allocationSize(value: List<EnrollmentChangeEvent>): ULong {
        val sizeForLength = 4UL
        // An empty list sizes to 4 bytes, just the count. Three events give 4 plus their three
        // element sizes.
        val sizeForItems = value.map { FfiConverterTypeEnrollmentChangeEvent.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<EnrollmentChangeEvent>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeEnrollmentChangeEvent.write(it, buf)
        }
    }
}
