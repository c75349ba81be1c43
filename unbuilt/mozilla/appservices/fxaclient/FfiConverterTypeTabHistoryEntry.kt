/*
 * Converts one TabHistoryEntry to and from a byte buffer as two strings, title then url, with no
 * tag of its own in front.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

public object FfiConverterTypeTabHistoryEntry: FfiConverterRustBuffer<TabHistoryEntry> {
    override fun read(buf: ByteBuffer): TabHistoryEntry {
        return TabHistoryEntry(
            title = FfiConverterString.read(buf),
            url = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: TabHistoryEntry): ULong {
        return (
            FfiConverterString.allocationSize(value.title)
            + FfiConverterString.allocationSize(value.url)
        )
    }

    override fun write(value: TabHistoryEntry, buf: ByteBuffer) {
        // title must come before url here, matching the order in which read assigns them.
        FfiConverterString.write(value.title, buf)
        FfiConverterString.write(value.url, buf)
    }
}
