/*
 * Converts a SubscriptionInfo to and from its endpoint string followed by its KeyInfo, which
 * FfiConverterTypeKeyInfo encodes inline.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

public object FfiConverterTypeSubscriptionInfo: FfiConverterRustBuffer<SubscriptionInfo> {
    override fun read(buf: ByteBuffer): SubscriptionInfo {
        return SubscriptionInfo(
            endpoint = FfiConverterString.read(buf),
            keys = FfiConverterTypeKeyInfo.read(buf),
        )
    }

    override fun allocationSize(value: SubscriptionInfo) = (
            FfiConverterString.allocationSize(value.endpoint) +
            FfiConverterTypeKeyInfo.allocationSize(value.keys)
    )

    /**
     * Must use the same order as read, endpoint first and then keys, because nothing in the buffer
     * marks where one ends and the next begins.
     */
    override fun write(value: SubscriptionInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.endpoint, buf)
        FfiConverterTypeKeyInfo.write(value.keys, buf)
    }
}
