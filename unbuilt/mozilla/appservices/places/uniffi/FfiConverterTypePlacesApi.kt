/*
 * Passes a PlacesApi across the boundary as a native Pointer and stores it in a buffer as the
 * pointer's 8-byte address. lower returns the result of uniffiClonePointer, while lift and read
 * wrap a pointer in a new PlacesApi.
 */
package mozilla.appservices.places.uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypePlacesApi: FfiConverter<PlacesApi, Pointer> {
    override fun lower(value: PlacesApi): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): PlacesApi {
        return PlacesApi(value)
    }

    override fun read(buf: ByteBuffer): PlacesApi {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: PlacesApi) = 8UL

    override fun write(value: PlacesApi, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
