/*
 * Serializes an optional PingRateLimit as a presence byte plus, when the value is present,
 * FfiConverterTypePingRateLimit's bytes, and the tag must be read before the value.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypePingRateLimit : FfiConverterRustBuffer<PingRateLimit?> {
    /**
     * A zero tag gives null, and any nonzero tag delegates the remaining bytes to the inner
     * converter.
     */
    override fun read(buf: ByteBuffer): PingRateLimit? =
        if (buf.get().toInt() == 0) null else FfiConverterTypePingRateLimit.read(buf)

    override fun allocationSize(pingRateLimit: PingRateLimit?): ULong = 1UL + (pingRateLimit?.let { FfiConverterTypePingRateLimit.allocationSize(pingRateLimit) } ?: 0UL)

    override fun write(pingRateLimit: PingRateLimit?, buf: ByteBuffer) {
        if (pingRateLimit == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypePingRateLimit.write(pingRateLimit, buf)
        }
    }
}
