/*
 * Encodes a bitmap as lossless WebP into an in-memory byte array.
 */
package eu.pelnotra.flutter_mozilla_components.ext

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** The bitmap as lossless WebP. */
fun Bitmap.toWebPBytes(): ByteArray = ByteArrayOutputStream().use {
    compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it)
    it.toByteArray()
}
