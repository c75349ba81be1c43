/*
 * Encodes an optional RecordedContext as a presence byte, 0 for null and 1 otherwise.
 * FfiConverterTypeRecordedContext's encoding is appended only when a value is present.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

object FfiConverterOptionalTypeRecordedContext : FfiConverterRustBuffer<RecordedContext?> {
    override fun read(buf: ByteBuffer): RecordedContext? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeRecordedContext.read(buf)
    }

    override fun allocationSize(value: RecordedContext?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // The size is the tag byte plus the inner size, so a null value takes exactly 1 byte.
            return 1UL + FfiConverterTypeRecordedContext.allocationSize(value)
        }
    }

    override fun write(value: RecordedContext?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the value, because read checks it first to decide whether
            // anything follows.
            buf.put(1)
            FfiConverterTypeRecordedContext.write(value, buf)
        }
    }
}
