/*
 * Serializes a TimerId as just its unsigned long id, handing size, read and write to the ULong
 * converter, so the wrapper adds no bytes of its own.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeTimerId : FfiConverterRustBuffer<TimerId> {
    override fun read(buf: ByteBuffer) = TimerId(FfiConverterULong.read(buf))

    override fun allocationSize(value: TimerId) = FfiConverterULong.allocationSize(value.id)

    override fun write(
        value: TimerId,
        buf: ByteBuffer,
    ) {
        FfiConverterULong.write(value.id, buf)
    }
}
