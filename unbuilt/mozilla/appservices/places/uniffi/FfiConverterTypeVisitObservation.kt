/*
 * Serializes a VisitObservation as ten consecutive fields: a required url string, then nine
 * optional values covering title, visit type, four booleans, a timestamp and two URLs. read,
 * allocationSize and write each walk the same field sequence and delegate every field to its own
 * converter. No tags or lengths separate fields, so the sequence alone locates each one.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeVisitObservation: FfiConverterRustBuffer<VisitObservation> {
    override fun read(buf: ByteBuffer): VisitObservation {
        // Values go to the constructor positionally. Several fields share a converter, such as the
        // four optional booleans or the two optional URLs, so a misordered read would not fail but
        // would put values in the wrong fields.
        return VisitObservation(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeVisitType.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalTypePlacesTimestamp.read(buf),
            FfiConverterOptionalTypeUrl.read(buf),
            FfiConverterOptionalBoolean.read(buf),
            FfiConverterOptionalTypeUrl.read(buf),
        )
    }

    override fun allocationSize(value: VisitObservation): ULong {
        // Sum of each field's encoded size, so a buffer allocated from it fits exactly what write
        // produces.
        return (
            FfiConverterString.allocationSize(value.`url`)
            + FfiConverterOptionalString.allocationSize(value.`title`)
            + FfiConverterOptionalTypeVisitType.allocationSize(value.`visitType`)
            + FfiConverterOptionalBoolean.allocationSize(value.`isError`)
            + FfiConverterOptionalBoolean.allocationSize(value.`isRedirectSource`)
            + FfiConverterOptionalBoolean.allocationSize(value.`isPermanentRedirectSource`)
            + FfiConverterOptionalTypePlacesTimestamp.allocationSize(value.`at`)
            + FfiConverterOptionalTypeUrl.allocationSize(value.`referrer`)
            + FfiConverterOptionalBoolean.allocationSize(value.`isRemote`)
            + FfiConverterOptionalTypeUrl.allocationSize(value.`previewImageUrl`)
        )
    }

    override fun write(value: VisitObservation, buf: ByteBuffer) {
        FfiConverterString.write(value.`url`, buf)
        FfiConverterOptionalString.write(value.`title`, buf)
        FfiConverterOptionalTypeVisitType.write(value.`visitType`, buf)
        FfiConverterOptionalBoolean.write(value.`isError`, buf)
        FfiConverterOptionalBoolean.write(value.`isRedirectSource`, buf)
        FfiConverterOptionalBoolean.write(value.`isPermanentRedirectSource`, buf)
        FfiConverterOptionalTypePlacesTimestamp.write(value.`at`, buf)
        FfiConverterOptionalTypeUrl.write(value.`referrer`, buf)
        FfiConverterOptionalBoolean.write(value.`isRemote`, buf)
        FfiConverterOptionalTypeUrl.write(value.`previewImageUrl`, buf)
    }
}
