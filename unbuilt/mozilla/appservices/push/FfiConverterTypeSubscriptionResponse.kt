/*
 * Converts a SubscriptionResponse to and from its channelId string followed by a nested
 * SubscriptionInfo. The bytes therefore hold channelId, then endpoint, then the KeyInfo fields,
 * and read takes them back in that order.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

public object FfiConverterTypeSubscriptionResponse: FfiConverterRustBuffer<SubscriptionResponse> {
    override fun read(buf: ByteBuffer): SubscriptionResponse {
        return SubscriptionResponse(
            channelId = FfiConverterString.read(buf),
            subscriptionInfo = FfiConverterTypeSubscriptionInfo.read(buf),
        )
    }

    /**
     * The sizes nest the same way: the SubscriptionInfo part is itself the endpoint size plus the
     * KeyInfo size.
     */
    override fun allocationSize(value: SubscriptionResponse) = (
            FfiConverterString.allocationSize(value.channelId) +
            FfiConverterTypeSubscriptionInfo.allocationSize(value.subscriptionInfo)
    )

    override fun write(value: SubscriptionResponse, buf: ByteBuffer) {
        FfiConverterString.write(value.channelId, buf)
        FfiConverterTypeSubscriptionInfo.write(value.subscriptionInfo, buf)
    }
}
