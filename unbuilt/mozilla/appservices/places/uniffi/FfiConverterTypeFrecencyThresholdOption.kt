/*
 * Maps FrecencyThresholdOption to a four-byte int and back, writing each constant's ordinal plus
 * one and reading by subtracting one, so a zero, negative or too-large value fails.
 */
package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

internal object FfiConverterTypeFrecencyThresholdOption: FfiConverterRustBuffer<FrecencyThresholdOption> {
    override fun read(buf: ByteBuffer) = try {
        FrecencyThresholdOption.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: FrecencyThresholdOption) = 4UL

    override fun write(value: FrecencyThresholdOption, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
