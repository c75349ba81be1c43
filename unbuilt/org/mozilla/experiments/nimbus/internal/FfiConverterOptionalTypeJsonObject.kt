/*
 * Carries an optional org.json JSONObject through the buffer as a presence byte, followed when
 * present by the FfiConverterTypeJsonObject encoding.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer
import org.json.JSONObject

public object FfiConverterOptionalTypeJsonObject: FfiConverterRustBuffer<JSONObject?> {
    override fun read(buf: ByteBuffer): JSONObject? {
        // A zero tag returns null without consuming anything further, which leaves the buffer at
        // the next field.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeJsonObject.read(buf)
    }

    override fun allocationSize(value: JSONObject?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeJsonObject.allocationSize(value)
        }
    }

    override fun write(value: JSONObject?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeJsonObject.write(value, buf)
        }
    }
}
