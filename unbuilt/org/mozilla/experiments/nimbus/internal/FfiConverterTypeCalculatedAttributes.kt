/*
 * Serializes CalculatedAttributes as two optional ints followed by two optional strings, each
 * handled by its own optional converter. read, allocationSize and write walk the fields in the
 * same order, because the buffer holds only values placed one after another.
 */
package org.mozilla.experiments.nimbus.internal

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterTypeCalculatedAttributes: FfiConverterRustBuffer<CalculatedAttributes> {
    override fun read(buf: ByteBuffer): CalculatedAttributes {
        return CalculatedAttributes(
            daysSinceInstall = FfiConverterOptionalInt.read(buf),
            daysSinceUpdate = FfiConverterOptionalInt.read(buf),
            language = FfiConverterOptionalString.read(buf),
            region = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: CalculatedAttributes): ULong = (
            FfiConverterOptionalInt.allocationSize(value.daysSinceInstall) +
            FfiConverterOptionalInt.allocationSize(value.daysSinceUpdate) +
            FfiConverterOptionalString.allocationSize(value.language) +
            FfiConverterOptionalString.allocationSize(value.region)
    )

    override fun write(value: CalculatedAttributes, buf: ByteBuffer) {
        // daysSinceInstall precedes daysSinceUpdate, and both share the optional-Int type, so
        // swapping them would pass type checks but exchange their values on read.
        FfiConverterOptionalInt.write(value.daysSinceInstall, buf)
        FfiConverterOptionalInt.write(value.daysSinceUpdate, buf)
        FfiConverterOptionalString.write(value.language, buf)
        FfiConverterOptionalString.write(value.region, buf)
    }
}
