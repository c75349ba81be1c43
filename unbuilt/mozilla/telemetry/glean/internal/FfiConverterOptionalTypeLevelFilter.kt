/*
 * Encodes a nullable LevelFilter as a tag byte, 0 for null or 1 for present, followed in the
 * present case by FfiConverterTypeLevelFilter's encoding.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeLevelFilter : FfiConverterRustBuffer<LevelFilter?> {
    override fun read(buf: ByteBuffer): LevelFilter? =
        if (buf.get().toInt() == 0) null else FfiConverterTypeLevelFilter.read(buf)

    override fun allocationSize(levelFilter: LevelFilter?): ULong = 1UL + (levelFilter?.let { FfiConverterTypeLevelFilter.allocationSize(levelFilter) } ?: 0UL)

    /**
     * Null writes only the single tag byte, which matches the 1UL that allocationSize counts.
     */
    override fun write(levelFilter: LevelFilter?, buf: ByteBuffer) {
        if (levelFilter == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeLevelFilter.write(levelFilter, buf)
        }
    }
}
