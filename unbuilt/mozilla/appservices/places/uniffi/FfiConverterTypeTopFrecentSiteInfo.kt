/*
 * Serializes TopFrecentSiteInfo as a required url string followed by a title handled by
 * FfiConverterOptionalString, in that fixed order for read, allocationSize and write.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeTopFrecentSiteInfo: FfiConverterRustBuffer<TopFrecentSiteInfo> {
    override fun read(buf: ByteBuffer): TopFrecentSiteInfo {
        return TopFrecentSiteInfo(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: TopFrecentSiteInfo): ULong {
        return (
            FfiConverterString.allocationSize(value.`url`)
            + FfiConverterOptionalString.allocationSize(value.`title`)
        )
    }

    override fun write(value: TopFrecentSiteInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.`url`, buf)
        // Write order matches read, url first then title; swapping them would misalign decoding.
        FfiConverterOptionalString.write(value.`title`, buf)
    }
}
