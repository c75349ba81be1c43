/*
 * Converts FxaState values to and from a byte buffer. Each value is a four-byte variant tag from 1
 * to 5, followed by that variant's fields. Only Authenticating has a field: its oauthUrl string.
 * read, allocationSize and write must agree on the tag numbers and the field order, because the
 * buffer carries nothing else that tells the variants apart.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

public object FfiConverterTypeFxaState : FfiConverterRustBuffer<FxaState> {
    override fun read(buf: ByteBuffer): FxaState {
        // Tags start at 1, so any other value, such as 0 or 6, falls to the else branch and throws
        // instead of producing a state.
        return when(buf.getInt()) {
            1 -> FxaState.Uninitialized
            2 -> FxaState.Disconnected
            3 -> FxaState.Authenticating(
                oauthUrl = FfiConverterString.read(buf),
                )
            4 -> FxaState.Connected
            5 -> FxaState.AuthIssues
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: FxaState): ULong {
        // Only Authenticating is larger than its tag: 4 bytes plus whatever FfiConverterString
        // reports for the URL. Every other variant is exactly 4 bytes.
        return when(value) {
            is FxaState.Uninitialized -> 4UL
            is FxaState.Disconnected -> 4UL
            is FxaState.Authenticating -> (
                4UL
                + FfiConverterString.allocationSize(value.oauthUrl)
            )
            is FxaState.Connected -> 4UL
            is FxaState.AuthIssues -> 4UL
        }
    }

    override fun write(value: FxaState, buf: ByteBuffer) {
        when(value) {
            is FxaState.Uninitialized -> {
                buf.putInt(1)
                Unit
            }
            is FxaState.Disconnected -> {
                buf.putInt(2)
                Unit
            }
            is FxaState.Authenticating -> {
                buf.putInt(3)
                FfiConverterString.write(value.oauthUrl, buf)
                Unit
            }
            is FxaState.Connected -> {
                buf.putInt(4)
                Unit
            }
            is FxaState.AuthIssues -> {
                buf.putInt(5)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
