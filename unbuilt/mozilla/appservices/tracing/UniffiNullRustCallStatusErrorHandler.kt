/*
 * Turns an unexpected error buffer into an InternalException, freeing the buffer first.
 */
package mozilla.appservices.tracing

// Implement the UniffiRustCallStatusErrorHandler interface for InternalException.
object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
