/*
 * Serializes a search engine definition to and from a byte buffer field by field. read rebuilds
 * the object from twelve consecutive fields, allocationSize adds up each field's encoded size, and
 * write emits the same twelve fields. All three walk the fields in one fixed order, so read, write
 * and allocationSize must change together. Shifting one field in only one of them makes every
 * later field decode from the wrong bytes.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchEngineDefinition : FfiConverterRustBuffer<SearchEngineDefinition> {
    override fun read(buf: ByteBuffer): SearchEngineDefinition {
        // The arguments are positional, so each read must sit at the index of the matching
        // constructor parameter. A value written as charset comes back as charset only because
        // both lists put it second.
        return SearchEngineDefinition(
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeSearchEngineClassification.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeSearchEngineUrls.read(buf),
            FfiConverterOptionalUInt.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Totals the encoded size of every field that write emits, in the same field list, so the sum
     * stays equal to the bytes written.
     */
    override fun allocationSize(value: SearchEngineDefinition) = (
            FfiConverterSequenceString.allocationSize(value.aliases) +
                    FfiConverterString.allocationSize(value.charset) +
                    FfiConverterTypeSearchEngineClassification.allocationSize(value.classification) +
                    FfiConverterString.allocationSize(value.identifier) +
                    FfiConverterOptionalString.allocationSize(value.isNewUntil) +
                    FfiConverterString.allocationSize(value.name) +
                    FfiConverterBoolean.allocationSize(value.optional) +
                    FfiConverterString.allocationSize(value.partnerCode) +
                    FfiConverterString.allocationSize(value.telemetrySuffix) +
                    FfiConverterTypeSearchEngineUrls.allocationSize(value.urls) +
                    FfiConverterOptionalUInt.allocationSize(value.orderHint) +
                    FfiConverterOptionalString.allocationSize(value.clickUrl)
            )

    override fun write(value: SearchEngineDefinition, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.aliases, buf)
        FfiConverterString.write(value.charset, buf)
        FfiConverterTypeSearchEngineClassification.write(value.classification, buf)
        FfiConverterString.write(value.identifier, buf)
        FfiConverterOptionalString.write(value.isNewUntil, buf)
        FfiConverterString.write(value.name, buf)
        FfiConverterBoolean.write(value.optional, buf)
        FfiConverterString.write(value.partnerCode, buf)
        FfiConverterString.write(value.telemetrySuffix, buf)
        FfiConverterTypeSearchEngineUrls.write(value.urls, buf)
        FfiConverterOptionalUInt.write(value.orderHint, buf)
        FfiConverterOptionalString.write(value.clickUrl, buf)
    }
}
