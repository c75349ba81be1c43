/*
 * Serializes AvailableExperiment as three strings, then a counted list of branches, then an
 * optional reference branch, in the same order in read, allocationSize and write. The branch list
 * is nested inline through FfiConverterSequenceTypeExperimentBranch, so its count and elements sit
 * between the description and referenceBranch.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeAvailableExperiment: FfiConverterRustBuffer<AvailableExperiment> {
    override fun read(buf: ByteBuffer): AvailableExperiment {
        return AvailableExperiment(
            slug = FfiConverterString.read(buf),
            userFacingName = FfiConverterString.read(buf),
            userFacingDescription = FfiConverterString.read(buf),
            branches = FfiConverterSequenceTypeExperimentBranch.read(buf),
            referenceBranch = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * Example: an empty slug, name and description contribute 3 × 4 = 12 bytes, and an empty
     * branch list adds another 4 for its count.
     */
    override fun allocationSize(value: AvailableExperiment): ULong = (
            FfiConverterString.allocationSize(value.slug) +
            FfiConverterString.allocationSize(value.userFacingName) +
            FfiConverterString.allocationSize(value.userFacingDescription) +
            FfiConverterSequenceTypeExperimentBranch.allocationSize(value.branches) +
            FfiConverterOptionalString.allocationSize(value.referenceBranch)
    )

    override fun write(value: AvailableExperiment, buf: ByteBuffer) {
        FfiConverterString.write(value.slug, buf)
        FfiConverterString.write(value.userFacingName, buf)
        FfiConverterString.write(value.userFacingDescription, buf)
        FfiConverterSequenceTypeExperimentBranch.write(value.branches, buf)
        FfiConverterOptionalString.write(value.referenceBranch, buf)
    }
}
