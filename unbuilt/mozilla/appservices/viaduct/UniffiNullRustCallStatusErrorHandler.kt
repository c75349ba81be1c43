/*
 * Frees an unexpected error buffer and reports it as an internal exception instead of lifting it.
 */
package mozilla.appservices.viaduct

object UniffiNullRustCallStatusErrorHandler: UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
