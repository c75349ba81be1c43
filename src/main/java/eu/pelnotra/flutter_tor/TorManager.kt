package eu.pelnotra.flutter_tor

import RalsaLix.Controller
import RalsaLix.OnTransportEvents
import RalsaLix.RalsaLix
import android.util.Log
import eu.pelnotra.flutter_tor.generated.TorConfiguration
import eu.pelnotra.flutter_tor.generated.TorStatus
import eu.pelnotra.flutter_tor.generated.TransportType
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Runs the tor daemon: writes a torrc for the configuration in [directory], starts the binary the `tor.binary`
 * setting names (`tor` on the PATH by default), and follows its bootstrap, circuits and errors over the control port
 * (cookie authentication). A pluggable transport runs through RalsaLix's controller, and tor is pointed at its local
 * port. A new identity is `SIGNAL NEWNYM`; stop halts it.
 */
class TorManager(private val directory: File, private val binary: String = System.getProperty("tor.binary") ?: "tor") {
    private val dataDirectory = File(directory, "data")
    val torrc = File(directory, "torrc")
    private val controlPortFile = File(dataDirectory, "control-port")
    private val cookieFile = File(dataDirectory, "control_auth_cookie")
    private var process: Process? = null
    private var control: TorControl? = null

    /** The pluggable transport tor is pointed at, and its method. */
    private var transport: Pair<Controller, String>? = null
    private val transportEvents = object : OnTransportEvents {
        override fun connected(code: String) {
            Log.i(TAG, "Transport $code connected")
        }

        override fun error(code: String, err: Exception?) {
            lastError = "$code: ${err?.message}"
        }

        override fun stopped(code: String, err: Exception?) {
            Log.i(TAG, "Transport $code stopped")
        }
    }

    @Volatile private var socksAddress: String? = null
    @Volatile private var bootstrapProgress = 0L
    @Volatile private var lastError: String? = null
    private val circuits = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The torrc lines for [config], with its transport at [transportPort]; entry countries count only without bridges. */
    fun torrc(config: TorConfiguration, transportPort: Long? = null): String = buildList {
        add("DataDirectory ${dataDirectory.path}")
        add("SocksPort auto")
        add("ControlPort auto")
        add("ControlPortWriteToFile ${controlPortFile.path}")
        add("CookieAuthentication 1")
        add("Log notice stdout")
        if (config.bridgeLines.isNotEmpty()) add("UseBridges 1")
        config.bridgeLines.forEach { add("Bridge $it") }
        transportMethod(config.transport)?.let { method -> transportPort?.let { add("ClientTransportPlugin $method socks5 127.0.0.1:$it") } }
        // With bridges, the bridges are the entry: tor refuses EntryNodes beside UseBridges.
        if (config.bridgeLines.isEmpty()) config.entryNodeCountries?.let { add("EntryNodes ${countries(it)}") }
        config.exitNodeCountries?.let { add("ExitNodes ${countries(it)}") }
        config.strictNodes?.let { add("StrictNodes ${if (it) 1 else 0}") }
    }.joinToString("\n", postfix = "\n")

    /** Starts tor with [config] and connects to its control port; false when it runs already. Blocks until then; a failed start stops what it started. */
    fun start(config: TorConfiguration): Boolean {
        if (process?.isAlive == true) return false
        stop()
        try {
            launch(config)
        } catch (exception: Exception) {
            stop()
            throw exception
        }
        return true
    }

    private fun launch(config: TorConfiguration) {
        dataDirectory.mkdirs()
        controlPortFile.delete()
        cookieFile.delete()
        lastError = null
        val transportPort = transportMethod(config.transport)?.let { method ->
            val controller = Controller(File(directory, "pt_state").path, false, false, "INFO", transportEvents)
            transport = controller to method
            controller.start(method, "")
            controller.port(method).takeIf { it > 0 } ?: throw IllegalStateException("The $method transport did not start: $lastError")
        }
        torrc.writeText(torrc(config, transportPort))
        Log.i(TAG, "Starting tor with ${torrc.path}:\n${torrc.readText()}")
        val started = ProcessBuilder(binary, "-f", torrc.path).redirectErrorStream(true).start()
        process = started
        thread(isDaemon = true, name = "tor-log") { started.inputStream.bufferedReader().forEachLine { Log.i(TAG, it) } }
        val deadline = System.currentTimeMillis() + START_TIMEOUT_MS
        // tor writes the port file, then the cookie.
        while (controlPortFile.length() == 0L || cookieFile.length() == 0L) {
            if (!started.isAlive) throw IllegalStateException("tor exited with ${started.exitValue()}")
            if (System.currentTimeMillis() > deadline) throw IllegalStateException("tor opened no control port")
            Thread.sleep(50)
        }
        val (host, port) = controlPortFile.readText().trim().substringAfter("PORT=").split(':')
        connect(Socket(host, port.toInt()), cookieFile.readBytes())
    }

    /** Authenticates on the control port with [cookie], takes ownership of tor, and follows its events. */
    fun connect(socket: Socket, cookie: ByteArray) {
        val control = TorControl(socket, ::onEvent)
        this.control = control
        control.command("AUTHENTICATE ${cookie.joinToString("") { "%02x".format(it) }}")
        control.command("TAKEOWNERSHIP")
        control.command("SETEVENTS STATUS_CLIENT CIRC WARN ERR")
        onEvent(control.command("GETINFO status/bootstrap-phase").first())
        socksAddress = control.command("GETINFO net/listeners/socks").first().substringAfter('=').trim('"').substringBefore('"')
    }

    fun getStatus() = TorStatus(
        control != null && process?.isAlive != false,
        socksAddress,
        bootstrapProgress,
        circuits.values.count { it == "BUILT" }.takeIf { circuits.isNotEmpty() }?.let { "$it of ${circuits.size} circuits built" },
        lastError,
    )

    fun requestNewIdentity() {
        (control ?: throw IllegalStateException("Tor is not running")).command("SIGNAL NEWNYM")
    }

    /** Halts tor (ends its process when the control port can't) and waits for it to exit. */
    fun stop() {
        val halted = runCatching { control!!.command("SIGNAL HALT") }.isSuccess
        control?.close()
        control = null
        transport?.let { (controller, method) -> controller.stop(method) }
        transport = null
        process?.let { if (!halted || !it.waitFor(STOP_TIMEOUT_MS, TimeUnit.MILLISECONDS)) it.destroy(); it.waitFor(STOP_TIMEOUT_MS, TimeUnit.MILLISECONDS) }
        process = null
        socksAddress = null
        bootstrapProgress = 0
        circuits.clear()
    }

    /** A bootstrap status (progress, and a warning as the last error), a circuit's state, or a warning or error of tor's log. */
    private fun onEvent(event: String) {
        val words = event.split(' ')
        when {
            event.contains(" BOOTSTRAP ") -> {
                Regex("PROGRESS=(\\d+)").find(event)?.let { bootstrapProgress = it.groupValues[1].toLong() }
                Regex("WARNING=\"([^\"]*)\"").find(event)?.let { lastError = it.groupValues[1] }
            }
            words[0] == "CIRC" -> if (words[2] == "CLOSED" || words[2] == "FAILED") circuits.remove(words[1]) else circuits[words[1]] = words[2]
            words[0] == "WARN" || words[0] == "ERR" -> lastError = event.substringAfter(' ')
        }
    }

    companion object {
        const val TAG = "TorManager"
        const val START_TIMEOUT_MS = 30_000L
        const val STOP_TIMEOUT_MS = 10_000L

        /** The RalsaLix transport that runs [type]; none for plain bridges or a custom setup. */
        fun transportMethod(type: TransportType): String? = when (type) {
            TransportType.OBFS4 -> RalsaLix.Obfs4
            TransportType.SNOWFLAKE, TransportType.SNOWFLAKE_AMP -> RalsaLix.Snowflake
            TransportType.MEEK, TransportType.MEEK_AZURE -> RalsaLix.MeekLite
            TransportType.WEBTUNNEL -> RalsaLix.Webtunnel
            TransportType.NONE, TransportType.CUSTOM -> null
        }

        /** "de, FR" as tor's country list: `{de},{fr}`. */
        fun countries(codes: String) = codes.split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }.joinToString(",") { "{$it}" }
    }
}

/** A tor control-port connection: commands answered in turn (an error reply throws), asynchronous events (650) handed to [onEvent]. */
class TorControl(private val socket: Socket, private val onEvent: (String) -> Unit) : Closeable {
    private val writer = socket.getOutputStream().bufferedWriter()
    private val replies = LinkedBlockingQueue<List<String>>()

    init {
        thread(isDaemon = true, name = "tor-control") {
            val reader = socket.getInputStream().bufferedReader()
            runCatching {
                while (true) {
                    val lines = mutableListOf<String>()
                    var code: String
                    do {
                        val line = reader.readLine() ?: return@runCatching
                        code = line.take(3)
                        lines += line.drop(4)
                        // "250+key=" opens a data block that ends with a line holding ".".
                        if (line.getOrNull(3) == '+') generateSequence { reader.readLine()?.takeIf { it != "." } }.forEach { lines += it }
                    } while (line.getOrNull(3) != ' ')
                    if (code == "650") onEvent(lines.joinToString(" ")) else replies.put(lines.map { "$code $it" })
                }
            }
            replies.put(listOf("000 connection closed"))
        }
    }

    /** Sends [line]; answers the reply's lines (code, then text), or throws on an error reply. */
    @Synchronized
    fun command(line: String): List<String> {
        writer.write("$line\r\n")
        writer.flush()
        val reply = replies.poll(REPLY_TIMEOUT_S, TimeUnit.SECONDS) ?: throw IOException("No reply to ${line.substringBefore(' ')}")
        if (!reply.last().startsWith("250")) throw IOException(reply.last())
        return reply.map { it.substring(4) }
    }

    override fun close() = socket.close()

    companion object {
        const val REPLY_TIMEOUT_S = 10L
    }
}
