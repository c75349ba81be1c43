/*
 * Encodes an UploadResult variant as a 4-byte tag followed by that variant's single payload field,
 * and decodes it again. The tags run from 1 to 5 in a fixed order: RecoverableFailure,
 * UnrecoverableFailure, Incapable, HttpStatus, Done. Read, allocationSize and write must all agree
 * on this numbering and on the converter used for each payload. Four variants carry a byte named
 * unused, while HttpStatus carries an int code.
 */
package mozilla.telemetry.glean.internal

import java.nio.ByteBuffer

object FfiConverterTypeUploadResult : FfiConverterRustBuffer<UploadResult> {
    override fun read(buf: ByteBuffer): UploadResult {
        // The tag is read first, then the payload that matches it. Any tag outside 1 to 5 throws a
        // RuntimeException, and by then the buffer has already advanced past the 4-byte tag.
        return when (buf.getInt()) {
            1 ->
                UploadResult.RecoverableFailure(
                    FfiConverterByte.read(buf),
                )
            2 ->
                UploadResult.UnrecoverableFailure(
                    FfiConverterByte.read(buf),
                )
            3 ->
                UploadResult.Incapable(
                    FfiConverterByte.read(buf),
                )
            // HttpStatus is the only variant whose payload is read as an int rather than a byte.
            4 ->
                UploadResult.HttpStatus(
                    FfiConverterInt.read(buf),
                )
            5 ->
                UploadResult.Done(
                    FfiConverterByte.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Each size is the 4-byte tag plus the payload's own size, so HttpStatus takes 4 plus whatever
     * FfiConverterInt reports, and every other variant takes 4 plus the byte converter's size.
     */
    override fun allocationSize(value: UploadResult) =
        when (value) {
            is UploadResult.RecoverableFailure -> {
                (
                    4UL +
                        FfiConverterByte.allocationSize(value.unused)
                )
            }
            is UploadResult.UnrecoverableFailure -> {
                (
                    4UL +
                        FfiConverterByte.allocationSize(value.unused)
                )
            }
            is UploadResult.Incapable -> {
                (
                    4UL +
                        FfiConverterByte.allocationSize(value.unused)
                )
            }
            is UploadResult.HttpStatus -> {
                (
                    4UL +
                        FfiConverterInt.allocationSize(value.code)
                )
            }
            is UploadResult.Done -> {
                (
                    4UL +
                        FfiConverterByte.allocationSize(value.unused)
                )
            }
        }

    override fun write(
        value: UploadResult,
        buf: ByteBuffer,
    ) {
        // Each branch writes its tag, then writes its payload with the same converter that read
        // uses for that tag, so the numbers here must match the ones in read.
        when (value) {
            is UploadResult.RecoverableFailure -> {
                buf.putInt(1)
                FfiConverterByte.write(value.unused, buf)
                Unit
            }
            is UploadResult.UnrecoverableFailure -> {
                buf.putInt(2)
                FfiConverterByte.write(value.unused, buf)
                Unit
            }
            is UploadResult.Incapable -> {
                buf.putInt(3)
                FfiConverterByte.write(value.unused, buf)
                Unit
            }
            is UploadResult.HttpStatus -> {
                buf.putInt(4)
                FfiConverterInt.write(value.code, buf)
                Unit
            }
            is UploadResult.Done -> {
                buf.putInt(5)
                FfiConverterByte.write(value.unused, buf)
                Unit
            }
        }
    }
}
