/*
 * Converts AuthorizationInfo, which holds only the active flag, to and from a byte buffer. All
 * three methods handle that one boolean, so the encoded size is whatever the boolean converter
 * reports.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

object FfiConverterTypeAuthorizationInfo: FfiConverterRustBuffer<AuthorizationInfo> {
    override fun read(buf: ByteBuffer): AuthorizationInfo {
        return AuthorizationInfo(
            FfiConverterBoolean.read(buf),
            
        )
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: AuthorizationInfo) = (
            FfiConverterBoolean.allocationSize(value.active)
    )

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: AuthorizationInfo, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.active, buf)
        
    }
}
