/*
 * Serializes EnrolledExperiment as a list of feature-id strings followed by four strings, with
 * read, allocationSize and write visiting the fields in the same order. The buffer holds no field
 * names, so the four string fields are told apart only by position.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeEnrolledExperiment: FfiConverterRustBuffer<EnrolledExperiment> {
    override fun read(buf: ByteBuffer): EnrolledExperiment {
        // featureIds is read first as a count-prefixed string list, and slug, userFacingName,
        // userFacingDescription and branchSlug then follow as length-prefixed strings, so
        // reordering any two would swap their contents without a type error.
        return EnrolledExperiment(
            featureIds = FfiConverterSequenceString.read(buf),
            slug = FfiConverterString.read(buf),
            userFacingName = FfiConverterString.read(buf),
            userFacingDescription = FfiConverterString.read(buf),
            branchSlug = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: EnrolledExperiment): ULong = (
            FfiConverterSequenceString.allocationSize(value.featureIds) +
            FfiConverterString.allocationSize(value.slug) +
            FfiConverterString.allocationSize(value.userFacingName) +
            FfiConverterString.allocationSize(value.userFacingDescription) +
            FfiConverterString.allocationSize(value.branchSlug)
    )

    override fun write(value: EnrolledExperiment, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.featureIds, buf)
        FfiConverterString.write(value.slug, buf)
        FfiConverterString.write(value.userFacingName, buf)
        FfiConverterString.write(value.userFacingDescription, buf)
        FfiConverterString.write(value.branchSlug, buf)
    }
}
