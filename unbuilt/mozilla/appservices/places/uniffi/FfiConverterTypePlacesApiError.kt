package mozilla.appservices.places.uniffi

import java.nio.ByteBuffer

/**
 * Errors cross the boundary as a 4-byte variant tag (1 to 6) followed by the reason string. Tags
 * here and in write must stay paired.
 */
public object FfiConverterTypePlacesApiError : FfiConverterRustBuffer<PlacesApiException> {
    override fun read(buf: ByteBuffer): PlacesApiException {
        // The tag is read first and decides which variant gets the following string. Any other tag
        // throws rather than guessing.
        return when(buf.getInt()) {
            1 -> PlacesApiException.UnexpectedPlacesException(
                FfiConverterString.read(buf)
                )
            2 -> PlacesApiException.UrlParseFailed(
                FfiConverterString.read(buf)
                )
            3 -> PlacesApiException.PlacesConnectionBusy(
                FfiConverterString.read(buf)
                )
            4 -> PlacesApiException.OperationInterrupted(
                FfiConverterString.read(buf)
                )
            5 -> PlacesApiException.UnknownBookmarkItem(
                FfiConverterString.read(buf)
                )
            6 -> PlacesApiException.InvalidBookmarkOperation(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Must count exactly the bytes write emits. For example, tag 2 with reason "bad" is 4 plus the
     * string's encoded size.
     */
    override fun allocationSize(value: PlacesApiException): ULong {
        return when(value) {
            is PlacesApiException.UnexpectedPlacesException -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`reason`)
            )
            is PlacesApiException.UrlParseFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`reason`)
            )
            is PlacesApiException.PlacesConnectionBusy -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`reason`)
            )
            is PlacesApiException.OperationInterrupted -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`reason`)
            )
            is PlacesApiException.UnknownBookmarkItem -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`reason`)
            )
            is PlacesApiException.InvalidBookmarkOperation -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.`reason`)
            )
        }
    }

    /**
     * Each branch writes the same tag number that read maps back to this variant, then the reason.
     * Reusing a number would make read return the wrong variant.
     */
    override fun write(value: PlacesApiException, buf: ByteBuffer) {
        when(value) {
            is PlacesApiException.UnexpectedPlacesException -> {
                buf.putInt(1)
                FfiConverterString.write(value.`reason`, buf)
                Unit
            }
            is PlacesApiException.UrlParseFailed -> {
                buf.putInt(2)
                FfiConverterString.write(value.`reason`, buf)
                Unit
            }
            is PlacesApiException.PlacesConnectionBusy -> {
                buf.putInt(3)
                FfiConverterString.write(value.`reason`, buf)
                Unit
            }
            is PlacesApiException.OperationInterrupted -> {
                buf.putInt(4)
                FfiConverterString.write(value.`reason`, buf)
                Unit
            }
            is PlacesApiException.UnknownBookmarkItem -> {
                buf.putInt(5)
                FfiConverterString.write(value.`reason`, buf)
                Unit
            }
            is PlacesApiException.InvalidBookmarkOperation -> {
                buf.putInt(6)
                FfiConverterString.write(value.`reason`, buf)
                Unit
            }
        }
    }
}
