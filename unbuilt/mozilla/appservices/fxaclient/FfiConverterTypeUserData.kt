/*
 * Converts UserData to and from a byte buffer as three strings, sessionToken, uid and email,
 * followed by the verified boolean. read, allocationSize and write all repeat this fixed order.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

public object FfiConverterTypeUserData: FfiConverterRustBuffer<UserData> {
    override fun read(buf: ByteBuffer): UserData {
        return UserData(
            sessionToken = FfiConverterString.read(buf),
            uid = FfiConverterString.read(buf),
            email = FfiConverterString.read(buf),
            verified = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: UserData): ULong {
        // The sum adds one size per field, taken from the same converters write calls. It stays
        // correct after a field change only if it is updated alongside write.
        return (
            FfiConverterString.allocationSize(value.sessionToken)
            + FfiConverterString.allocationSize(value.uid)
            + FfiConverterString.allocationSize(value.email)
            + FfiConverterBoolean.allocationSize(value.verified)
        )
    }

    override fun write(value: UserData, buf: ByteBuffer) {
        FfiConverterString.write(value.sessionToken, buf)
        FfiConverterString.write(value.uid, buf)
        FfiConverterString.write(value.email, buf)
        FfiConverterBoolean.write(value.verified, buf)
    }
}
