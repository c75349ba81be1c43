/*
 * Serializes RunMaintenanceMetrics into a byte buffer as a boolean followed by two unsigned ints,
 * and reads them back in the same order.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

public object FfiConverterTypeRunMaintenanceMetrics: FfiConverterRustBuffer<RunMaintenanceMetrics> {
    override fun read(buf: ByteBuffer): RunMaintenanceMetrics {
        // Fields are passed to the constructor by position, so this read order must match the
        // constructor's parameters and the order used in write.
        return RunMaintenanceMetrics(
            FfiConverterBoolean.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: RunMaintenanceMetrics): ULong {
        return (
            FfiConverterBoolean.allocationSize(value.`prunedVisits`)
            + FfiConverterUInt.allocationSize(value.`dbSizeBefore`)
            + FfiConverterUInt.allocationSize(value.`dbSizeAfter`)
        )
    }

    override fun write(value: RunMaintenanceMetrics, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.`prunedVisits`, buf)
        FfiConverterUInt.write(value.`dbSizeBefore`, buf)
        FfiConverterUInt.write(value.`dbSizeAfter`, buf)
    }
}
