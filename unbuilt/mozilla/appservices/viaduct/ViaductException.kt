/*
 * Defines a closed set of error variants for viaduct calls, plus a handler that turns an error
 * buffer from a Rust call into one of them. The companion's lift hands decoding to
 * FfiConverterTypeViaductError, which picks the variant, so callers can match on the sealed type.
 */
package mozilla.appservices.viaduct

/**
 * Sealed, so a when over these variants is exhaustive; message comes only from each subclass's
 * getter.
 */
sealed class ViaductException: Exception() {
    // Each variant is a nested class
    class BackendAlreadyInitialized : ViaductException() {
        override val message: String
            get() = ""
    }
    
    class BackendNotInitialized : ViaductException() {
        override val message: String
            get() = ""
    }
    
    class NonTlsUrl : ViaductException() {
        override val message: String
            get() = ""
    }
    
    class OhttpNotSupported : ViaductException() {
        override val message: String
            get() = ""
    }
    
    class SetBackendException : ViaductException() {
        override val message: String
            get() = ""
    }
    
    class BackendException(
        val v1: String
    ) : ViaductException() {
        /**
         * Computed on each read, so v1 = "timeout" yields v1=timeout.
         */
        override val message: String
            get() = "v1=${ v1 }"
    }
    
    class NetworkException(
        val v1: String
    ) : ViaductException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    
    class RequestHeaderException(
        val v1: String
    ) : ViaductException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    
    class UrlException(
        val v1: String
    ) : ViaductException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    
    class OhttpChannelNotConfigured(
        val v1: String
    ) : ViaductException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    
    class OhttpConfigFetchFailed(
        val v1: String
    ) : ViaductException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    
    class OhttpRequestException(
        val v1: String
    ) : ViaductException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    
    class OhttpResponseException(
        val v1: String
    ) : ViaductException() {
        override val message: String
            get() = "v1=${ v1 }"
    }
    

    /**
     * Named companion, so the class itself can be passed wherever a
     * UniffiRustCallStatusErrorHandler is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ViaductException> {
        /**
         * Decoding, not any subclass, picks which variant is returned.
         */
        override fun lift(error_buf: RustBuffer.ByValue): ViaductException = FfiConverterTypeViaductError.lift(error_buf)
    }
}
