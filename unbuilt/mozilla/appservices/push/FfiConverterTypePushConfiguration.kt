/*
 * Converts a PushConfiguration to and from a byte buffer one field at a time, handing each field
 * to that field type's converter. The buffer holds no field names or tags. So read, allocationSize
 * and write must all visit the six fields in the same order. Reordering one of them would shift
 * every later field.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

public object FfiConverterTypePushConfiguration: FfiConverterRustBuffer<PushConfiguration> {
    override fun read(buf: ByteBuffer): PushConfiguration {
        return PushConfiguration(
            serverHost = FfiConverterString.read(buf),
            httpProtocol = FfiConverterTypePushHttpProtocol.read(buf),
            bridgeType = FfiConverterTypeBridgeType.read(buf),
            senderId = FfiConverterString.read(buf),
            databasePath = FfiConverterString.read(buf),
            verifyConnectionRateLimiter = FfiConverterOptionalULong.read(buf),
        )
    }

    /**
     * The total is the sum of each field's own size, so a buffer of this length fits exactly what
     * write puts into it.
     */
    override fun allocationSize(value: PushConfiguration) = (
            FfiConverterString.allocationSize(value.serverHost) +
            FfiConverterTypePushHttpProtocol.allocationSize(value.httpProtocol) +
            FfiConverterTypeBridgeType.allocationSize(value.bridgeType) +
            FfiConverterString.allocationSize(value.senderId) +
            FfiConverterString.allocationSize(value.databasePath) +
            FfiConverterOptionalULong.allocationSize(value.verifyConnectionRateLimiter)
    )

    override fun write(value: PushConfiguration, buf: ByteBuffer) {
        FfiConverterString.write(value.serverHost, buf)
        FfiConverterTypePushHttpProtocol.write(value.httpProtocol, buf)
        FfiConverterTypeBridgeType.write(value.bridgeType, buf)
        FfiConverterString.write(value.senderId, buf)
        FfiConverterString.write(value.databasePath, buf)
        FfiConverterOptionalULong.write(value.verifyConnectionRateLimiter, buf)
    }
}
