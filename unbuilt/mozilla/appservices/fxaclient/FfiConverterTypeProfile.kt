/*
 * Converts Profile records to and from a byte buffer as five fields in a fixed order with no
 * separators. read, allocationSize and write must list the fields identically.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

public object FfiConverterTypeProfile: FfiConverterRustBuffer<Profile> {
    override fun read(buf: ByteBuffer): Profile {
        return Profile(
            uid = FfiConverterString.read(buf),
            email = FfiConverterString.read(buf),
            displayName = FfiConverterOptionalString.read(buf),
            avatar = FfiConverterString.read(buf),
            isDefaultAvatar = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: Profile): ULong {
        return (
            FfiConverterString.allocationSize(value.uid)
            + FfiConverterString.allocationSize(value.email)
            + FfiConverterOptionalString.allocationSize(value.displayName)
            + FfiConverterString.allocationSize(value.avatar)
            + FfiConverterBoolean.allocationSize(value.isDefaultAvatar)
        )
    }

    override fun write(value: Profile, buf: ByteBuffer) {
        FfiConverterString.write(value.uid, buf)
        FfiConverterString.write(value.email, buf)
        FfiConverterOptionalString.write(value.displayName, buf)
        FfiConverterString.write(value.avatar, buf)
        FfiConverterBoolean.write(value.isDefaultAvatar, buf)
    }
}
