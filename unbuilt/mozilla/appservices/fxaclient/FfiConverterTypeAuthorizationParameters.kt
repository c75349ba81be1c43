/*
 * Converts AuthorizationParameters for a byte buffer. write puts out seven fields in a fixed
 * order, read rebuilds the object by taking them in that order, and allocationSize adds up each
 * field's encoded size. clientId, state and accessType are required strings, scope is a list of
 * strings, and the last three fields are optional strings.
 */
package mozilla.appservices.fxaclient

import java.nio.ByteBuffer

object FfiConverterTypeAuthorizationParameters: FfiConverterRustBuffer<AuthorizationParameters> {
    override fun read(buf: ByteBuffer): AuthorizationParameters {
        // The three optional strings at the end are read by position. If codeChallenge,
        // codeChallengeMethod and keysJwk were reordered in write without the same change here,
        // their values would swap with no error.
        return AuthorizationParameters(
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            
        )
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun allocationSize(value: AuthorizationParameters) = (
            FfiConverterString.allocationSize(value.clientId) +
            FfiConverterSequenceString.allocationSize(value.scope) +
            FfiConverterString.allocationSize(value.state) +
            FfiConverterString.allocationSize(value.accessType) +
            FfiConverterOptionalString.allocationSize(value.codeChallenge) +
            FfiConverterOptionalString.allocationSize(value.codeChallengeMethod) +
            FfiConverterOptionalString.allocationSize(value.keysJwk)
    )

    @Suppress("UNUSED_EXPRESSION")
    override fun write(value: AuthorizationParameters, buf: ByteBuffer) {
        FfiConverterString.write(value.clientId, buf)
        FfiConverterSequenceString.write(value.scope, buf)
        FfiConverterString.write(value.state, buf)
        FfiConverterString.write(value.accessType, buf)
        FfiConverterOptionalString.write(value.codeChallenge, buf)
        FfiConverterOptionalString.write(value.codeChallengeMethod, buf)
        FfiConverterOptionalString.write(value.keysJwk, buf)
        
    }
}
