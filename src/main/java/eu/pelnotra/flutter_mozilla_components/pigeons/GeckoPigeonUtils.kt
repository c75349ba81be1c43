package eu.pelnotra.flutter_mozilla_components.pigeons

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel

@Suppress("UNCHECKED_CAST")
object GeckoPigeonUtils {

  fun createConnectionError(channelName: String): FlutterError {
    return FlutterError("channel-error",  "Unable to establish connection on channel: '$channelName'.", "")}

  fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }

  /**
   * An error is always three elements: a FlutterError's code, message and details, or any other
   * Throwable's class name, its toString, and its cause plus stack trace.
   */
  fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is FlutterError) {
      listOf(
        exception.code,
        exception.message,
        exception.details
      )
    } else {
      listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
      )
    }
  }

  /** The reply to a Dart-bound message, handed to [callback] as its Result: an error list, or success. */
  @JvmStatic
  fun replyTo(callback: (Result<Unit>) -> Unit, channelName: String) = BasicMessageChannel.Reply<Any?> {
    if (it is List<*>) {
      if (it.size > 1) {
        callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
      } else {
        callback(Result.success(Unit))
      }
    } else {
      callback(Result.failure(createConnectionError(channelName)))
    }
  }

  /** Checks equality by content, so lists holding equal arrays compare equal. */
  @JvmStatic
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
    if (a is Map<*, *> && b is Map<*, *>) {
        return a.size == b.size && a.all {
            (b as Map<Any, Any?>).containsKey(it.key) &&
            deepEquals(it.value, b[it.key])
        }
    }
    return a == b
  }

  /** A hash that agrees with deepEquals: equal contents hash alike. */
  @JvmStatic
  fun deepHash(value: Any?): Int = when (value) {
    null -> 0
    is ByteArray -> value.contentHashCode()
    is IntArray -> value.contentHashCode()
    is LongArray -> value.contentHashCode()
    is DoubleArray -> value.contentHashCode()
    is Array<*> -> value.fold(1) { hash, item -> 31 * hash + deepHash(item) }
    is List<*> -> value.fold(1) { hash, item -> 31 * hash + deepHash(item) }
    is Map<*, *> -> value.entries.sumOf { deepHash(it.key) xor deepHash(it.value) }
    else -> value.hashCode()
  }
}
