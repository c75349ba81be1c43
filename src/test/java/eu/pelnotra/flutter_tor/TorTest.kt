/*
 * Checks the Tor plugin end to end and TorManager on its own. The end-to-end tests start tor with
 * bridges or obfs4 through the pigeon channel, read the torrc it writes under filesDir/tor,
 * request a new identity and stop it. The unit tests build torrc text from configurations
 * directly. They also drive the control-port protocol against a local fake server that answers
 * commands and pushes events. Replies follow the pigeon form: the result at index 0, or an
 * exception class name on failure.
 */
package eu.pelnotra.flutter_tor

import eu.pelnotra.flutter_mozilla_components.DartSide
import eu.pelnotra.flutter_tor.generated.FlutterTorPigeonCodec
import eu.pelnotra.flutter_tor.generated.TorConfiguration
import eu.pelnotra.flutter_tor.generated.TorStatus
import eu.pelnotra.flutter_tor.generated.TransportType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TorTest {
    /**
     * A fresh temporary folder per test, used as the TorManager directory in the unit tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The plugin is bound to the DartSide messenger without activity attachment.
     */
    private val dart = DartSide(attach = false).also {
        FlutterTorPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), it.messenger))
    }

    /** Sends [args] on `TorApi.<method>` (or another API's `<Api>.<method>`) as Dart would; tor may take a while to start. */
    private fun call(method: String, vararg args: Any?): List<*> =
        dart.send("dev.flutter.pigeon.flutter_tor.${if ('.' in method) method else "TorApi.$method"}", FlutterTorPigeonCodec(), args.toList(), 40_000)

    // Bridges on this machine only: tor dials nothing else.
    private val bridges = listOf("127.0.0.1:9911", "127.0.0.1:9912")

    @Test
    fun torStartsWithBridgesReportsItsStatusTakesANewIdentityAndStops() {
        // startTor replies true once tor runs, and the status then carries the SOCKS address it
        // listens on.
        assertEquals(listOf(true), call("startTor", TorConfiguration(TransportType.NONE, bridges, null, "ch", true)))
        val status = call("getStatus")[0] as TorStatus
        assertTrue(status.isRunning)
        assertTrue(status.socksAddress!!.startsWith("127.0.0.1:"))
        val torrc = RuntimeEnvironment.getApplication().filesDir.resolve("tor/torrc").readText()
        // Each bridge is written on its own "Bridge" line, in the given order.
        assertTrue(torrc.contains("Bridge 127.0.0.1:9911\nBridge 127.0.0.1:9912\n"))
        assertEquals(listOf(null), call("requestNewIdentity"))
        assertEquals(listOf(null), call("stopTor"))
        assertFalse((call("getStatus")[0] as TorStatus).isRunning)
    }

    @Test
    fun theSnowflakeProxyStartsAndStopsOnce() {
        assertEquals(listOf(null), call("RalsaLixController.start"))
        assertEquals(listOf(null), call("RalsaLixController.stop"))
        // A second stop after the proxy has stopped is refused with IllegalStateException.
        assertEquals("IllegalStateException", call("RalsaLixController.stop")[0])
    }

    @Test
    fun torOverObfs4IsPointedAtTheTransportsListeningPortWhichAFailedStartCloses() {
        val obfs4 = "obfs4 127.0.0.1:9921 0123456789ABCDEF0123456789ABCDEF01234567 cert=AAAA iat-mode=0"
        // Reads the local port the obfs4 transport listens on from the ClientTransportPlugin line
        // of the current torrc.
        val transportPort = { Regex("ClientTransportPlugin obfs4 socks5 127.0.0.1:(\\d+)").find(RuntimeEnvironment.getApplication().filesDir.resolve("tor/torrc").readText())!!.groupValues[1].toInt() }
        assertEquals(listOf(true), call("startTor", TorConfiguration(TransportType.OBFS4, listOf(obfs4), null, null, null)))
        // Connecting succeeds only while the transport listens on that port.
        java.net.Socket("127.0.0.1", transportPort()).close()
        assertEquals(listOf(null), call("stopTor"))

        // A bridge line whose port is not a number makes startTor fail. The transport started for
        // it must be closed, so connecting to its port then fails with an IOException.
        assertEquals("IllegalStateException", call("startTor", TorConfiguration(TransportType.OBFS4, listOf(obfs4.replace("9921", "notaport")), null, null, null))[0])
        assertTrue(runCatching { java.net.Socket("127.0.0.1", transportPort()).close() }.exceptionOrNull() is IOException)
    }

    @Test
    fun eachTransportRunsItsRalsaLixMethod() {
        // One expected entry per TransportType in declaration order; null means no transport
        // method is used.
        assertEquals(
            listOf(null, "obfs4", "snowflake", "snowflake", "meek_lite", "meek_lite", "webtunnel", null),
            TransportType.values().map { TorManager.transportMethod(it) },
        )
    }

    @Test
    fun theTorrcFollowsEachFieldOfTheConfiguration() {
        val manager = TorManager(folder.root)
        // With bridges, the entry countries are left out and the exit country is written as
        // ExitNodes {ch}. The false flag becomes StrictNodes 0.
        val bridged = manager.torrc(TorConfiguration(TransportType.NONE, bridges, "de, AT", "ch", false)).lines()
        assertTrue(bridged.containsAll(listOf("UseBridges 1", "Bridge 127.0.0.1:9911", "ExitNodes {ch}", "StrictNodes 0", "CookieAuthentication 1")))
        assertTrue(bridged.none { it.startsWith("EntryNodes") })
        val direct = manager.torrc(TorConfiguration(TransportType.NONE, emptyList(), "de, AT", null, null)).lines()
        // Without bridges, the countries are trimmed, lowercased and braced: "de, AT" gives
        // {de},{at}. With no exit country, no ExitNodes or StrictNodes line is written.
        assertTrue(direct.contains("EntryNodes {de},{at}"))
        assertTrue(direct.none { it.startsWith("UseBridges") || it.startsWith("ExitNodes") || it.startsWith("StrictNodes") })
    }

    @Test
    fun bootstrapCircuitsAndErrorsAreReadFromTheControlPortAndStopHaltsTor() {
        // A fake control port on a free local port, serving one connection and recording the first
        // word of each command it receives.
        val server = ServerSocket(0)
        val received = mutableListOf<String>()
        thread {
            server.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                val writer = socket.getOutputStream().bufferedWriter()
                fun send(vararg lines: String) = writer.run { lines.forEach { write("$it\r\n") }; flush() }
                while (true) {
                    val command = reader.readLine() ?: break
                    received += command.substringBefore(' ')
                    when {
                        command.startsWith("GETINFO status/bootstrap-phase") ->
                            send("250-status/bootstrap-phase=NOTICE BOOTSTRAP PROGRESS=10 TAG=conn_done SUMMARY=\"Connected to a relay\"", "250 OK")
                        command.startsWith("GETINFO net/listeners/socks") -> {
                            send("250-net/listeners/socks=\"127.0.0.1:9150\"", "250 OK")
                            // Asynchronous 650 events follow the listener reply: a bootstrap
                            // warning at 15 percent, one built circuit and one launched circuit.
                            send("650 STATUS_CLIENT WARN BOOTSTRAP PROGRESS=15 TAG=handshake WARNING=\"Connection refused\" REASON=CONNECTREFUSED")
                            send("650 CIRC 7 BUILT \$AAAA~a,\$BBBB~b PURPOSE=GENERAL", "650 CIRC 8 LAUNCHED")
                        }
                        // NEWNYM is answered with a 552 error so the failure path of
                        // requestNewIdentity is exercised.
                        command == "SIGNAL NEWNYM" -> send("552 Unrecognized signal")
                        else -> send("250 OK")
                    }
                }
            }
        }
        val manager = TorManager(folder.root)
        manager.connect(java.net.Socket("127.0.0.1", server.localPort), byteArrayOf(1, 2))
        // Gives the manager time to read the pushed events before the status is checked.
        Thread.sleep(300)
        // Progress is 15 from the later warning event, not 10. One BUILT and one LAUNCHED circuit
        // give "1 of 2 circuits built", and the warning's quoted text is kept.
        assertEquals(TorStatus(true, "127.0.0.1:9150", 15, "1 of 2 circuits built", "Connection refused"), manager.getStatus())
        // A 552 reply becomes an IOException whose message is the reply line.
        assertEquals("552 Unrecognized signal", runCatching { manager.requestNewIdentity() }.exceptionOrNull()?.let { (it as IOException).message })
        manager.stop()
        assertFalse(manager.getStatus().isRunning)
        // The manager authenticates, takes ownership, subscribes to events and queries twice. It
        // then sends one SIGNAL for the new identity and another when stopping.
        assertEquals(listOf("AUTHENTICATE", "TAKEOWNERSHIP", "SETEVENTS", "GETINFO", "GETINFO", "SIGNAL", "SIGNAL"), received)
    }

    @Test
    fun aNewIdentityBeforeTorStartedIsAnErrorReply() {
        // Before tor has started, requestNewIdentity fails and the reply names a plain Exception.
        assertEquals("Exception", call("requestNewIdentity")[0])
    }
}
