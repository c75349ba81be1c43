/*
 * Converts ScopedKey records to and from a byte buffer as four strings, kty, scope, k and kid,
 * written back to back in that order.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

public object FfiConverterTypeScopedKey: FfiConverterRustBuffer<ScopedKey> {
    override fun read(buf: ByteBuffer): ScopedKey {
        return ScopedKey(
            kty = FfiConverterString.read(buf),
            scope = FfiConverterString.read(buf),
            k = FfiConverterString.read(buf),
            kid = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ScopedKey): ULong {
        // The size is just the four string sizes added together, since no tag or count comes in
        // front of them.
        return (
            FfiConverterString.allocationSize(value.kty)
            + FfiConverterString.allocationSize(value.scope)
            + FfiConverterString.allocationSize(value.k)
            + FfiConverterString.allocationSize(value.kid)
        )
    }

    override fun write(value: ScopedKey, buf: ByteBuffer) {
        FfiConverterString.write(value.kty, buf)
        FfiConverterString.write(value.scope, buf)
        FfiConverterString.write(value.k, buf)
        FfiConverterString.write(value.kid, buf)
    }
}
