/*
 * Encodes a single search engine URL as eight consecutive fields. read builds it from the buffer,
 * write stores the fields in that same order, and allocationSize sums their sizes. Optional fields
 * go through the optional converters, and params goes through a sequence converter of URL
 * parameters.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchEngineUrl : FfiConverterRustBuffer<SearchEngineUrl> {
    override fun read(buf: ByteBuffer): SearchEngineUrl {
        // Three optional strings are read back to back, so their meaning (searchTermParamName,
        // displayName, isNewUntil) follows only from position. Swapping two here silently
        // exchanges their values rather than failing.
        return SearchEngineUrl(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeSearchUrlParam.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: SearchEngineUrl) = (
            FfiConverterString.allocationSize(value.base) +
                    FfiConverterString.allocationSize(value.method) +
                    FfiConverterSequenceTypeSearchUrlParam.allocationSize(value.params) +
                    FfiConverterOptionalString.allocationSize(value.searchTermParamName) +
                    FfiConverterOptionalString.allocationSize(value.displayName) +
                    FfiConverterOptionalString.allocationSize(value.isNewUntil) +
                    FfiConverterBoolean.allocationSize(value.excludePartnerCodeFromTelemetry) +
                    FfiConverterOptionalSequenceString.allocationSize(value.acceptedContentTypes)
            )

    /**
     * Emits fields in the order read expects, and allocationSize above must list the same fields.
     */
    override fun write(value: SearchEngineUrl, buf: ByteBuffer) {
        FfiConverterString.write(value.base, buf)
        FfiConverterString.write(value.method, buf)
        FfiConverterSequenceTypeSearchUrlParam.write(value.params, buf)
        FfiConverterOptionalString.write(value.searchTermParamName, buf)
        FfiConverterOptionalString.write(value.displayName, buf)
        FfiConverterOptionalString.write(value.isNewUntil, buf)
        FfiConverterBoolean.write(value.excludePartnerCodeFromTelemetry, buf)
        FfiConverterOptionalSequenceString.write(value.acceptedContentTypes, buf)
    }
}
