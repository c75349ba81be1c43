/*
 * Serializes HistoryMigrationResult as three unsigned ints, numTotal, numSucceeded and numFailed,
 * followed by an unsigned long totalDuration, keeping read, allocationSize and write in that
 * order.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHistoryMigrationResult: FfiConverterRustBuffer<HistoryMigrationResult> {
    override fun read(buf: ByteBuffer): HistoryMigrationResult {
        // The three UInt values look the same in the bytes, so only their position ties each to
        // its count; the constructor must take them in write's order.
        return HistoryMigrationResult(
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: HistoryMigrationResult): ULong {
        return (
            FfiConverterUInt.allocationSize(value.numTotal) +
            FfiConverterUInt.allocationSize(value.numSucceeded) +
            FfiConverterUInt.allocationSize(value.numFailed) +
            FfiConverterULong.allocationSize(value.totalDuration)
        )
    }

    override fun write(value: HistoryMigrationResult, buf: ByteBuffer) {
        FfiConverterUInt.write(value.numTotal, buf)
        FfiConverterUInt.write(value.numSucceeded, buf)
        FfiConverterUInt.write(value.numFailed, buf)
        FfiConverterULong.write(value.totalDuration, buf)
    }
}
