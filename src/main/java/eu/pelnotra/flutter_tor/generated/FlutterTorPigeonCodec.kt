/*
 * Encodes and decodes the plugin's own message types in a binary stream, each marked by a one-byte
 * type tag. Other values go to the standard codec. The tags must agree between readValueOfType and
 * writeValue. Objects travel as field lists. Nested values, such as the TransportType inside a
 * TorConfiguration list, are tagged on their own through the recursive writeValue call.
 */
package eu.pelnotra.flutter_tor.generated

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@Suppress("UNCHECKED_CAST")
open class FlutterTorPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // A TransportType arrives as its raw number boxed as Long and is narrowed to Int before
      // lookup; a null payload yields null.
      129.toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          TransportType.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        // The safe cast makes a non-list payload decode to null instead of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          TorConfiguration.fromList(it)
        }
      }
      131.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TorStatus.fromList(it)
        }
      }
      132.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TorLogMessage.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * After the tag byte, the payload is handed back to writeValue, so standard types inside the
   * field list reach super and custom ones get their own tag.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is TransportType -> {
        stream.write(129)
        writeValue(stream, value.raw.toLong())
      }
      is TorConfiguration -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is TorStatus -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is TorLogMessage -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
