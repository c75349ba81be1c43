/*
 * Passes a search engine selector across the boundary as a raw native pointer, either directly
 * through lower and lift or inside a buffer as an 8-byte long.
 */
package mozilla.appservices.search

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeSearchEngineSelector: FfiConverter<SearchEngineSelector, Pointer> {
    override fun lower(value: SearchEngineSelector): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer): SearchEngineSelector = SearchEngineSelector(value)

    override fun read(buf: ByteBuffer): SearchEngineSelector {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Fixed at 8 bytes, matching the one long that write puts and read takes.
     */
    override fun allocationSize(value: SearchEngineSelector) = 8UL

    override fun write(value: SearchEngineSelector, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
