/*
 * Lets a string-to-Int map be null by prefixing a tag byte. 0 stands for null with nothing after
 * it, and 1 is followed by the full map encoding.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalMapStringInt: FfiConverterRustBuffer<Map<String, Int>?> {
    override fun read(buf: ByteBuffer): Map<String, Int>? {
        // Every nonzero tag reads as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterMapStringInt.read(buf)
    }

    override fun allocationSize(value: Map<String, Int>?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterMapStringInt.allocationSize(value)
        }
    }

    override fun write(value: Map<String, Int>?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterMapStringInt.write(value, buf)
        }
    }
}
