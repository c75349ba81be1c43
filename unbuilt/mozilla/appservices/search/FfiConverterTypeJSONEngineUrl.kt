/*
 * Writes a JsonEngineUrl into a ByteBuffer one field at a time and rebuilds it on read, delegating
 * each field to its own converter. allocationSize adds up the same converters' sizes, so it gives
 * the byte count that write produces for that value.
 */
package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeJSONEngineUrl: FfiConverterRustBuffer<JsonEngineUrl> {
    override fun read(buf: ByteBuffer): JsonEngineUrl {
        // Fields must be read in exactly the order write emits them. Since nothing in the buffer
        // marks where a field starts, swapping any two fields shifts everything after them and
        // misdecodes the rest.
        return JsonEngineUrl(
            base = FfiConverterOptionalString.read(buf),
            method = FfiConverterOptionalTypeJSONEngineMethod.read(buf),
            params = FfiConverterOptionalSequenceTypeSearchUrlParam.read(buf),
            searchTermParamName = FfiConverterOptionalString.read(buf),
            displayNameMap = FfiConverterOptionalMapStringString.read(buf),
            isNewUntil = FfiConverterOptionalString.read(buf),
            excludePartnerCodeFromTelemetry = FfiConverterBoolean.read(buf),
            acceptedContentTypes = FfiConverterOptionalSequenceString.read(buf),
        )
    }

    /**
     * Must stay equal to what write emits, so it adds the sizes from the same eight converters,
     * one per field in write.
     */
    override fun allocationSize(value: JsonEngineUrl) = (
            FfiConverterOptionalString.allocationSize(value.base) +
            FfiConverterOptionalTypeJSONEngineMethod.allocationSize(value.method) +
            FfiConverterOptionalSequenceTypeSearchUrlParam.allocationSize(value.params) +
            FfiConverterOptionalString.allocationSize(value.searchTermParamName) +
            FfiConverterOptionalMapStringString.allocationSize(value.displayNameMap) +
            FfiConverterOptionalString.allocationSize(value.isNewUntil) +
            FfiConverterBoolean.allocationSize(value.excludePartnerCodeFromTelemetry) +
            FfiConverterOptionalSequenceString.allocationSize(value.acceptedContentTypes)
    )

    /**
     * Only excludePartnerCodeFromTelemetry goes through a non-optional converter. Every other
     * field goes through an Optional converter, which is how absent values are handled.
     */
    override fun write(value: JsonEngineUrl, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.base, buf)
        FfiConverterOptionalTypeJSONEngineMethod.write(value.method, buf)
        FfiConverterOptionalSequenceTypeSearchUrlParam.write(value.params, buf)
        FfiConverterOptionalString.write(value.searchTermParamName, buf)
        FfiConverterOptionalMapStringString.write(value.displayNameMap, buf)
        FfiConverterOptionalString.write(value.isNewUntil, buf)
        FfiConverterBoolean.write(value.excludePartnerCodeFromTelemetry, buf)
        FfiConverterOptionalSequenceString.write(value.acceptedContentTypes, buf)
    }
}
