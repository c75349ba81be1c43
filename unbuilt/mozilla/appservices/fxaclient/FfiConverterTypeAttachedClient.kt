/*
 * Converts an AttachedClient to and from a byte buffer one field at a time, and works out how many
 * bytes that takes. write and read handle the same eight fields in the same order, and
 * allocationSize adds up each field converter's size so a buffer can be sized before write fills
 * it. All three methods must stay in step, or every field after a changed one is misread.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer
import mozilla.appservices.sync15.FfiConverterTypeDeviceType

object FfiConverterTypeAttachedClient: FfiConverterRustBuffer<AttachedClient> {
    override fun read(buf: ByteBuffer): AttachedClient {
        // Kotlin evaluates these positional arguments left to right, so each read must follow the
        // constructor's parameter order. Swapping the first two would quietly exchange clientId
        // and deviceId, because both are optional strings.
        return AttachedClient(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterTypeDeviceType.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalLong.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
            
        )
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: AttachedClient) = (
            FfiConverterOptionalString.allocationSize(value.clientId) +
            FfiConverterOptionalString.allocationSize(value.deviceId) +
            FfiConverterTypeDeviceType.allocationSize(value.deviceType) +
            FfiConverterBoolean.allocationSize(value.isCurrentSession) +
            FfiConverterOptionalString.allocationSize(value.name) +
            FfiConverterOptionalLong.allocationSize(value.createdTime) +
            FfiConverterOptionalLong.allocationSize(value.lastAccessTime) +
            FfiConverterOptionalSequenceString.allocationSize(value.scope)
    )

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: AttachedClient, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.clientId, buf)
        FfiConverterOptionalString.write(value.deviceId, buf)
        FfiConverterTypeDeviceType.write(value.deviceType, buf)
        FfiConverterBoolean.write(value.isCurrentSession, buf)
        FfiConverterOptionalString.write(value.name, buf)
        FfiConverterOptionalLong.write(value.createdTime, buf)
        FfiConverterOptionalLong.write(value.lastAccessTime, buf)
        FfiConverterOptionalSequenceString.write(value.scope, buf)
        
    }
}
