/*
 * Serializes an optional GeckoPrefHandler. write puts a zero byte for null, otherwise a one byte
 * and then the handler converter's bytes; read reverses this.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeGeckoPrefHandler: FfiConverterRustBuffer<GeckoPrefHandler?> {
    override fun read(buf: ByteBuffer): GeckoPrefHandler? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeGeckoPrefHandler.read(buf)
    }

    override fun allocationSize(value: GeckoPrefHandler?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeGeckoPrefHandler.allocationSize(value)
        }
    }

    override fun write(value: GeckoPrefHandler?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag must come before the payload, because read checks it first to decide whether
            // to call the inner converter.
            buf.put(1)
            FfiConverterTypeGeckoPrefHandler.write(value, buf)
        }
    }
}
