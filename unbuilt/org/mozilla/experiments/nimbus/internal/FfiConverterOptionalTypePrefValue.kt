/*
 * Encodes a nullable String for a RustBuffer as a one-byte presence tag, followed by
 * FfiConverterString's encoding only when the value is present. read, allocationSize and write
 * must all agree on this layout.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

object FfiConverterOptionalTypePrefValue : FfiConverterRustBuffer<String?> {
    override fun read(buf: ByteBuffer): String? {
        // Only a tag of 0 yields null. Any other tag value is read as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterString.read(buf)
    }

    override fun allocationSize(value: String?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterString.allocationSize(value)
        }
    }

    override fun write(value: String?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterString.write(value, buf)
        }
    }
}
