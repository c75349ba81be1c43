/*
 * Carries an optional DistributionData in the buffer as a tag byte plus, only when the value
 * exists, the bytes from FfiConverterTypeDistributionData, and allocationSize counts both parts.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeDistributionData : FfiConverterRustBuffer<DistributionData?> {
    /**
     * A tag of 0 yields null, and any other value decodes the bytes that follow.
     */
    override fun read(buf: ByteBuffer): DistributionData? =
        if (buf.get().toInt() == 0) null else FfiConverterTypeDistributionData.read(buf)

    override fun allocationSize(distributionData: DistributionData?): ULong = 1UL + (distributionData?.let { FfiConverterTypeDistributionData.allocationSize(distributionData) } ?: 0UL)

    override fun write(distributionData: DistributionData?, buf: ByteBuffer) {
        if (distributionData == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeDistributionData.write(distributionData, buf)
        }
    }
}
