package mozilla.appservices.search

import java.nio.ByteBuffer

public object FfiConverterTypeSearchApiError : FfiConverterRustBuffer<SearchApiException> {
    override fun read(buf: ByteBuffer): SearchApiException {
        
          // The leading Int selects the variant. Only 1 (Other) is known, and any other value
          // throws before anything more is read.
          return when(buf.getInt()) {
            1 -> SearchApiException.Other(
                FfiConverterString.read(buf)
                )
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
        
    }

    override fun allocationSize(value: SearchApiException): ULong {
        return when(value) {
            is SearchApiException.Other -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
                + FfiConverterString.allocationSize(value.reason)
            )
        }
    }

    override fun write(value: SearchApiException, buf: ByteBuffer) {
        when(value) {
            is SearchApiException.Other -> {
                // Tag 1 must match the value read expects, and it comes before the reason string.
                buf.putInt(1)
                FfiConverterString.write(value.reason, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }

}
