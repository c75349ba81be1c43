/*
 * Reads and writes a nullable PrefEnrollmentData as one tag byte, 0 for null and 1 for present.
 * When present, the PrefEnrollmentData converter's bytes follow.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePrefEnrollmentData: FfiConverterRustBuffer<PrefEnrollmentData?> {
    override fun read(buf: ByteBuffer): PrefEnrollmentData? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypePrefEnrollmentData.read(buf)
    }

    override fun allocationSize(value: PrefEnrollmentData?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // A present value takes one byte more than the inner converter reports, matching the
            // extra put(1) in write.
            return 1UL + FfiConverterTypePrefEnrollmentData.allocationSize(value)
        }
    }

    override fun write(value: PrefEnrollmentData?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePrefEnrollmentData.write(value, buf)
        }
    }
}
