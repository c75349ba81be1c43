package mozilla.appservices.viaduct

import java.nio.ByteBuffer

/**
 * Serializes ViaductException through a RustBuffer as an Int variant tag, counted from 1, followed
 * by that variant's fields in order.
 */
object FfiConverterTypeViaductError : FfiConverterRustBuffer<ViaductException> {
    override fun read(buf: ByteBuffer): ViaductException {
        

        // The tag has to come off the buffer before any field. Tag numbers here must match those
        // in write. An unknown tag throws after its 4 bytes have already been consumed.
        return when(buf.getInt()) {
            // A variant with a message reads exactly one string, right after its tag.
            1 -> ViaductException.RequestHeaderException(
                FfiConverterString.read(buf),
                )
            2 -> ViaductException.BackendException(
                FfiConverterString.read(buf),
                )
            3 -> ViaductException.NetworkException(
                FfiConverterString.read(buf),
                )
            // A variant with no fields takes up only the 4-byte tag, so nothing more is read.
            4 -> ViaductException.BackendAlreadyInitialized()
            5 -> ViaductException.BackendNotInitialized()
            6 -> ViaductException.SetBackendException()
            7 -> ViaductException.UrlException(
                FfiConverterString.read(buf),
                )
            8 -> ViaductException.NonTlsUrl()
            9 -> ViaductException.OhttpChannelNotConfigured(
                FfiConverterString.read(buf),
                )
            10 -> ViaductException.OhttpConfigFetchFailed(
                FfiConverterString.read(buf),
                )
            11 -> ViaductException.OhttpRequestException(
                FfiConverterString.read(buf),
                )
            12 -> ViaductException.OhttpResponseException(
                FfiConverterString.read(buf),
                )
            13 -> ViaductException.OhttpNotSupported()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal the number of bytes write puts for the same value: 4 for the tag plus each
     * field's size. For example, NonTlsUrl takes exactly 4.
     */
    override fun allocationSize(value: ViaductException): ULong {
        // This when has no else branch, so it stops compiling if a ViaductException variant is
        // added and not handled here.
        return when(value) {
            is ViaductException.RequestHeaderException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.BackendException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.NetworkException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.BackendAlreadyInitialized -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is ViaductException.BackendNotInitialized -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is ViaductException.SetBackendException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is ViaductException.UrlException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.NonTlsUrl -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is ViaductException.OhttpChannelNotConfigured -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.OhttpConfigFetchFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.OhttpRequestException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.OhttpResponseException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.v1)
            )
            is ViaductException.OhttpNotSupported -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
        }
    }

    /**
     * Mirrors read: the tag goes first, then the fields in the same order, with the same number
     * for each variant. Changing the numbering on one side alone breaks decoding.
     */
    override fun write(value: ViaductException, buf: ByteBuffer) {
        when(value) {
            is ViaductException.RequestHeaderException -> {
                buf.putInt(1)
                // The message string follows the tag and its size is counted in allocationSize.
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.BackendException -> {
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.NetworkException -> {
                buf.putInt(3)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.BackendAlreadyInitialized -> {
                buf.putInt(4)
                Unit
            }
            is ViaductException.BackendNotInitialized -> {
                buf.putInt(5)
                Unit
            }
            is ViaductException.SetBackendException -> {
                buf.putInt(6)
                Unit
            }
            is ViaductException.UrlException -> {
                buf.putInt(7)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.NonTlsUrl -> {
                buf.putInt(8)
                Unit
            }
            is ViaductException.OhttpChannelNotConfigured -> {
                buf.putInt(9)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.OhttpConfigFetchFailed -> {
                buf.putInt(10)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.OhttpRequestException -> {
                buf.putInt(11)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.OhttpResponseException -> {
                buf.putInt(12)
                FfiConverterString.write(value.v1, buf)
                Unit
            }
            is ViaductException.OhttpNotSupported -> {
                buf.putInt(13)
                Unit
            }
        }
    }

}
