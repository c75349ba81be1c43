/*
 * Checks that GeckoPigeonCodec encodes and decodes pigeon data classes, enums, nulls and nested
 * maps and lists unchanged in both directions. One messenger carries both sender and handler, so
 * the handler gets the decoded message and the sender gets the decoded reply.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test

class GeckoPigeonCodecTest {
    @Test
    fun pigeonValuesCrossTheChannelBothWays() {
        val messenger = DartExecutor()
        val name = "dev.flutter.pigeon.flutter_mozilla_components.Test.echo"
        var received: Any? = null
        BasicMessageChannel<Any?>(messenger, name, GeckoPigeonCodec()).setMessageHandler { message, reply ->
            received = message
            // The reply puts an enum built from its raw value 0 before the echoed message.
            reply.reply(listOf(RestoreLocation.ofRaw(0), message))
        }
        // Covers a list of data classes, an enum, null, and a map nesting a Long, a Double and a
        // String.
        val sent = listOf(
            listOf(HistoryItem("https://a.example/", "A")),
            VisitType.TYPED,
            null,
            mapOf("k" to 7L, "nested" to listOf(1.5, "x")),
        )
        var answer: Any? = null
        BasicMessageChannel<Any?>(messenger, name, GeckoPigeonCodec()).send(sent) { answer = it }

        assertEquals(sent, received)
        // Raw value 0 decodes to RestoreLocation.BEGINNING, and the echo equals what was sent.
        assertEquals(listOf(RestoreLocation.BEGINNING, sent), answer)
    }
}
