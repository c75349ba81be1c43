/*
 * Encodes the set of URLs a search engine offers: one required search URL followed by four
 * optional URLs, each delegated to the single-URL converters. read, write and allocationSize share
 * this five-field order.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchEngineUrls : FfiConverterRustBuffer<SearchEngineUrls> {
    override fun read(buf: ByteBuffer): SearchEngineUrls {
        // The first field uses the non-optional converter because search is required. The other
        // four go through the optional converter, so each may be absent.
        return SearchEngineUrls(
            FfiConverterTypeSearchEngineUrl.read(buf),
            FfiConverterOptionalTypeSearchEngineUrl.read(buf),
            FfiConverterOptionalTypeSearchEngineUrl.read(buf),
            FfiConverterOptionalTypeSearchEngineUrl.read(buf),
            FfiConverterOptionalTypeSearchEngineUrl.read(buf),
        )
    }

    override fun allocationSize(value: SearchEngineUrls) = (
            FfiConverterTypeSearchEngineUrl.allocationSize(value.search) +
                    FfiConverterOptionalTypeSearchEngineUrl.allocationSize(value.suggestions) +
                    FfiConverterOptionalTypeSearchEngineUrl.allocationSize(value.trending) +
                    FfiConverterOptionalTypeSearchEngineUrl.allocationSize(value.searchForm) +
                    FfiConverterOptionalTypeSearchEngineUrl.allocationSize(value.visualSearch)
            )

    /**
     * Writes in the order read consumes; swapping two optional URLs would not fail but would
     * exchange them.
     */
    override fun write(value: SearchEngineUrls, buf: ByteBuffer) {
        FfiConverterTypeSearchEngineUrl.write(value.search, buf)
        FfiConverterOptionalTypeSearchEngineUrl.write(value.suggestions, buf)
        FfiConverterOptionalTypeSearchEngineUrl.write(value.trending, buf)
        FfiConverterOptionalTypeSearchEngineUrl.write(value.searchForm, buf)
        FfiConverterOptionalTypeSearchEngineUrl.write(value.visualSearch, buf)
    }
}
