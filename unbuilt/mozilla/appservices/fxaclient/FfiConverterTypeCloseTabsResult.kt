/*
 * Encodes the two CloseTabsResult cases as a four-byte int tag, 1 for Ok and 2 for TabsNotClosed,
 * and follows the TabsNotClosed tag with its URL list.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

object FfiConverterTypeCloseTabsResult : FfiConverterRustBuffer<CloseTabsResult> {
    override fun read(buf: ByteBuffer): CloseTabsResult {
        // Any tag other than 1 or 2 means the bytes are out of step with the writer, so read
        // throws instead of guessing a case.
        return when(buf.getInt()) {
            1 -> CloseTabsResult.Ok
            2 -> CloseTabsResult.TabsNotClosed(
                FfiConverterSequenceString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Four bytes cover the putInt tag, and TabsNotClosed adds the size of its URL list.
     */
    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: CloseTabsResult) = when(value) {
        is CloseTabsResult.Ok -> (
            4UL
        )
        is CloseTabsResult.TabsNotClosed -> (
            4UL
            + FfiConverterSequenceString.allocationSize(value.urls)
        )
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: CloseTabsResult, buf: ByteBuffer) {
        when(value) {
            is CloseTabsResult.Ok -> {
                buf.putInt(1)
                Unit
            }
            is CloseTabsResult.TabsNotClosed -> {
                buf.putInt(2)
                FfiConverterSequenceString.write(value.urls, buf)
                Unit
            }
        }
    }
}
