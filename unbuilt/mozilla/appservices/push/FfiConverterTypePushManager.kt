/*
 * Passes a PushManager across the native boundary as a pointer. lower hands over a clone of the
 * object's pointer, and lift wraps a received pointer in a new PushManager.
 */
package mozilla.appservices.push

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypePushManager: FfiConverter<PushManager, Pointer> {
    override fun lower(value: PushManager): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): PushManager {
        return PushManager(value)
    }

    override fun read(buf: ByteBuffer): PushManager {
        // Pointers are passed as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 bytes to match the long that read and write use for the pointer address.
     */
    override fun allocationSize(value: PushManager) = 8L

    override fun write(value: PushManager, buf: ByteBuffer) {
        // Pointers are passed as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
