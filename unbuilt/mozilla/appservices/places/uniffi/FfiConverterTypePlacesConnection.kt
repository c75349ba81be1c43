/*
 * Converts PlacesConnection objects to and from native pointers, either directly through lower and
 * lift, or as a long in a byte buffer through read and write, which both route through lift and
 * lower.
 */
package mozilla.appservices.places.uniffi

import com.sun.jna.Pointer

import java.nio.ByteBuffer

public object FfiConverterTypePlacesConnection: FfiConverter<PlacesConnection, Pointer> {
    override fun lower(value: PlacesConnection): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): PlacesConnection {
        return PlacesConnection(value)
    }

    override fun read(buf: ByteBuffer): PlacesConnection {
        // Pointers are read as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 because write stores the pointer's address with a single putLong.
     */
    override fun allocationSize(value: PlacesConnection) = 8UL

    override fun write(value: PlacesConnection, buf: ByteBuffer) {
        // Pointers are written as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
