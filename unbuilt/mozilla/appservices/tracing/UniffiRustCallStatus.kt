/*
 * JNA mirror of the status struct that the native side fills in on each call. The field order
 * annotation fixes its memory layout, and the predicates only compare the code byte.
 */
package mozilla.appservices.tracing

import com.sun.jna.Structure

// Outcome of a call across the FFI: code 0 is success, 1 an error, 2 a panic.
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0

    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()

    companion object {
            // Builds a by-value status, so create(1, buf) gives one whose isError() is true and
            // whose error_buf is buf.
            fun create(code: Byte, errorBuf: RustBuffer.ByValue) = UniffiRustCallStatus.ByValue().also {
                it.code = code
                it.error_buf = errorBuf
            }
    }
}
