/*
 * Converts a PushSubscriptionChanged to and from two strings in a row, channelId then scope, and
 * read, allocationSize and write all keep that order.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

public object FfiConverterTypePushSubscriptionChanged: FfiConverterRustBuffer<PushSubscriptionChanged> {
    override fun read(buf: ByteBuffer): PushSubscriptionChanged {
        return PushSubscriptionChanged(
            channelId = FfiConverterString.read(buf),
            scope = FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the encoded size of both strings added together, so a buffer made to this size
     * fits exactly what write puts into it.
     */
    override fun allocationSize(value: PushSubscriptionChanged) = (
            FfiConverterString.allocationSize(value.channelId) +
            FfiConverterString.allocationSize(value.scope)
    )

    override fun write(value: PushSubscriptionChanged, buf: ByteBuffer) {
        FfiConverterString.write(value.channelId, buf)
        FfiConverterString.write(value.scope, buf)
    }
}
