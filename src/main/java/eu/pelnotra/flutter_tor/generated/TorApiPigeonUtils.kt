/*
 * Builds the reply lists sent back over the channel and offers a structural equality used by the
 * generated data classes. Success replies are one-element lists. Error replies always have three
 * elements, code, message and details, whether the error is a FlutterError or any other Throwable.
 * deepEquals recurses through arrays, lists and maps.
 */
package eu.pelnotra.flutter_tor.generated

import android.util.Log

@Suppress("UNCHECKED_CAST")
object TorApiPigeonUtils {

  /**
   * Details are an empty string, not null.
   */
  fun createConnectionError(channelName: String): FlutterError {
    return FlutterError("channel-error",  "Unable to establish connection on channel: '$channelName'.", "")}

  fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }

  fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is FlutterError) {
      listOf(
        exception.code,
        exception.message,
        exception.details
      )
    } else {
      // For a non-FlutterError, the class simple name becomes the code and the cause plus stack
      // trace text become the details.
      listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
      )
    }
  }
  /**
   * Primitive arrays compare by content rather than identity, so listOf(byteArrayOf(1))
   * deep-equals another listOf(byteArrayOf(1)) though == on them is false.
   */
  fun deepEquals(a: Any?, b: Any?): Boolean {
    if (a is ByteArray && b is ByteArray) {
        return a.contentEquals(b)
    }
    if (a is IntArray && b is IntArray) {
        return a.contentEquals(b)
    }
    if (a is LongArray && b is LongArray) {
        return a.contentEquals(b)
    }
    if (a is DoubleArray && b is DoubleArray) {
        return a.contentEquals(b)
    }
    if (a is Array<*> && b is Array<*>) {
        return a.size == b.size &&
            a.indices.all{ deepEquals(a[it], b[it]) }
    }
    if (a is List<*> && b is List<*>) {
        return a.size == b.size &&
            a.indices.all{ deepEquals(a[it], b[it]) }
    }
    // containsKey keeps {a=null} from matching {b=null}, which have equal size and null lookups.
    if (a is Map<*, *> && b is Map<*, *>) {
        return a.size == b.size && a.all {
            (b as Map<Any, Any?>).containsKey(it.key) &&
            deepEquals(it.value, b[it.key])
        }
    }
    // Mismatched kinds, such as a List against an Array, fall through to == and normally compare
    // unequal.
    return a == b
  }
}
