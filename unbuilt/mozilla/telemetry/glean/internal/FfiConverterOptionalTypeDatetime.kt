/*
 * Reads and writes an optional Datetime as a one-byte presence flag followed, only when the flag
 * is set, by FfiConverterTypeDatetime's encoding.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDatetime : FfiConverterRustBuffer<Datetime?> {
    override fun read(buf: ByteBuffer): Datetime? =
        if (buf.get().toInt() == 0) null else FfiConverterTypeDatetime.read(buf)

    override fun allocationSize(datetime: Datetime?): ULong = 1UL + (datetime?.let { FfiConverterTypeDatetime.allocationSize(datetime) } ?: 0UL)

    /**
     * The flag is written first because read checks that byte before it decodes anything.
     */
    override fun write(datetime: Datetime?, buf: ByteBuffer) {
        if (datetime == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDatetime.write(datetime, buf)
        }
    }
}
