/*
 * Serializes SearchResult as url and title strings followed by a long frecency; allocationSize
 * sums the per-field sizes so a buffer can be sized before write fills it.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeSearchResult: FfiConverterRustBuffer<SearchResult> {
    override fun read(buf: ByteBuffer): SearchResult {
        // The buffer holds no field tags, so this read order must mirror write exactly.
        return SearchResult(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterLong.read(buf),
        )
    }

    override fun allocationSize(value: SearchResult): ULong {
        return (
            FfiConverterString.allocationSize(value.`url`)
            + FfiConverterString.allocationSize(value.`title`)
            + FfiConverterLong.allocationSize(value.`frecency`)
        )
    }

    override fun write(value: SearchResult, buf: ByteBuffer) {
        FfiConverterString.write(value.`url`, buf)
        FfiConverterString.write(value.`title`, buf)
        FfiConverterLong.write(value.`frecency`, buf)
    }
}
