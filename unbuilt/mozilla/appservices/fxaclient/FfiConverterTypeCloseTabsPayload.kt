/*
 * Converts CloseTabsPayload, a list of URLs, to and from a byte buffer by passing all three
 * operations to the string-sequence converter for the urls field.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

object FfiConverterTypeCloseTabsPayload: FfiConverterRustBuffer<CloseTabsPayload> {
    override fun read(buf: ByteBuffer): CloseTabsPayload {
        return CloseTabsPayload(
            FfiConverterSequenceString.read(buf),
            
        )
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: CloseTabsPayload) = (
            FfiConverterSequenceString.allocationSize(value.urls)
    )

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: CloseTabsPayload, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.urls, buf)
        
    }
}
