/*
 * Converts SendTabPayload to and from a byte buffer as its entries sequence followed by the flowId
 * and streamId strings. The incoming device command converter uses it to read, size and write a
 * TabReceived payload.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

public object FfiConverterTypeSendTabPayload: FfiConverterRustBuffer<SendTabPayload> {
    override fun read(buf: ByteBuffer): SendTabPayload {
        return SendTabPayload(
            entries = FfiConverterSequenceTypeTabHistoryEntry.read(buf),
            flowId = FfiConverterString.read(buf),
            streamId = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: SendTabPayload): ULong {
        return (
            FfiConverterSequenceTypeTabHistoryEntry.allocationSize(value.entries)
            + FfiConverterString.allocationSize(value.flowId)
            + FfiConverterString.allocationSize(value.streamId)
        )
    }

    override fun write(value: SendTabPayload, buf: ByteBuffer) {
        // Entries go first, so the string fields start only after the whole sequence. read depends
        // on that order.
        FfiConverterSequenceTypeTabHistoryEntry.write(value.entries, buf)
        FfiConverterString.write(value.flowId, buf)
        FfiConverterString.write(value.streamId, buf)
    }
}
