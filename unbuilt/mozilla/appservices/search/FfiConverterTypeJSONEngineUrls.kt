/*
 * Serializes a JsonEngineUrls as five optional JsonEngineUrl entries in a fixed sequence (search,
 * suggestions, trending, searchForm, visualSearch). Each entry reuses the optional JsonEngineUrl
 * converter for read, size and write.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeJSONEngineUrls: FfiConverterRustBuffer<JsonEngineUrls> {
    /**
     * Read order must mirror write, since each entry is found only by its position in the buffer.
     */
    override fun read(buf: ByteBuffer): JsonEngineUrls {
        return JsonEngineUrls(
            search = FfiConverterOptionalTypeJSONEngineUrl.read(buf),
            suggestions = FfiConverterOptionalTypeJSONEngineUrl.read(buf),
            trending = FfiConverterOptionalTypeJSONEngineUrl.read(buf),
            searchForm = FfiConverterOptionalTypeJSONEngineUrl.read(buf),
            visualSearch = FfiConverterOptionalTypeJSONEngineUrl.read(buf),
        )
    }

    /**
     * Five terms, one per entry, each summed with the same converter that write uses for that
     * entry.
     */
    override fun allocationSize(value: JsonEngineUrls) = (
            FfiConverterOptionalTypeJSONEngineUrl.allocationSize(value.search) +
                    FfiConverterOptionalTypeJSONEngineUrl.allocationSize(value.suggestions) +
                    FfiConverterOptionalTypeJSONEngineUrl.allocationSize(value.trending) +
                    FfiConverterOptionalTypeJSONEngineUrl.allocationSize(value.searchForm) +
                    FfiConverterOptionalTypeJSONEngineUrl.allocationSize(value.visualSearch)
            )

    /**
     * Writes exactly the five entries that read expects; adding or removing one here without
     * matching read breaks decoding.
     */
    override fun write(value: JsonEngineUrls, buf: ByteBuffer) {
        FfiConverterOptionalTypeJSONEngineUrl.write(value.search, buf)
        FfiConverterOptionalTypeJSONEngineUrl.write(value.suggestions, buf)
        FfiConverterOptionalTypeJSONEngineUrl.write(value.trending, buf)
        FfiConverterOptionalTypeJSONEngineUrl.write(value.searchForm, buf)
        FfiConverterOptionalTypeJSONEngineUrl.write(value.visualSearch, buf)
    }
}
