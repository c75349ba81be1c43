/*
 * Encodes a RefinedSearchConfig as a sequence of search engine definitions followed by two
 * optional engine-id strings. Read, size and write all handle the three fields in the same order.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeRefinedSearchConfig: FfiConverterRustBuffer<RefinedSearchConfig> {
    /**
     * The engines sequence comes first, so the two id strings are decoded from wherever the
     * sequence ends.
     */
    override fun read(buf: ByteBuffer): RefinedSearchConfig {
        return RefinedSearchConfig(
            engines = FfiConverterSequenceTypeSearchEngineDefinition.read(buf),
            appDefaultEngineId = FfiConverterOptionalString.read(buf),
            appPrivateDefaultEngineId = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Adds the three field sizes using the same converters that write calls, so the total matches
     * the bytes written.
     */
    override fun allocationSize(value: RefinedSearchConfig) = (
            FfiConverterSequenceTypeSearchEngineDefinition.allocationSize(value.engines) +
                    FfiConverterOptionalString.allocationSize(value.appDefaultEngineId) +
                    FfiConverterOptionalString.allocationSize(value.appPrivateDefaultEngineId)
            )

    override fun write(value: RefinedSearchConfig, buf: ByteBuffer) {
        FfiConverterSequenceTypeSearchEngineDefinition.write(value.engines, buf)
        FfiConverterOptionalString.write(value.appDefaultEngineId, buf)
        FfiConverterOptionalString.write(value.appPrivateDefaultEngineId, buf)
    }
}
