/*
 * Encodes one search URL parameter as a required name followed by three optional strings, with
 * read, write and allocationSize walking that same four-field order.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchUrlParam : FfiConverterRustBuffer<SearchUrlParam> {
    override fun read(buf: ByteBuffer): SearchUrlParam {
        // All three optional strings share a type, so their meaning comes only from position.
        // Reordering them here without matching write swaps value, enterpriseValue and
        // experimentConfig.
        return SearchUrlParam(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: SearchUrlParam) = (
            FfiConverterString.allocationSize(value.name) +
                    FfiConverterOptionalString.allocationSize(value.value) +
                    FfiConverterOptionalString.allocationSize(value.enterpriseValue) +
                    FfiConverterOptionalString.allocationSize(value.experimentConfig)
            )

    override fun write(value: SearchUrlParam, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterOptionalString.write(value.value, buf)
        FfiConverterOptionalString.write(value.enterpriseValue, buf)
        FfiConverterOptionalString.write(value.experimentConfig, buf)
    }
}
