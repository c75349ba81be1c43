package mozilla.appservices.push

public sealed class PushApiException(message: String) : Exception(message) {
    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.
    class InternalException(message: String) : PushApiException(message)
    class RecordNotFoundException(message: String) : PushApiException(message)
    class UaidNotRecognizedException(message: String) : PushApiException(message)
    
    /**
     * Turns the error buffer from a failed Rust call into one of the PushApiException subclasses,
     * through FfiConverterTypePushApiError.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<PushApiException> {
        override fun lift(error_buf: RustBuffer.ByValue): PushApiException = FfiConverterTypePushApiError.lift(error_buf)
    }
    
}
