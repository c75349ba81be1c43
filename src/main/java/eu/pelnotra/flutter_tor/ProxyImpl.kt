package eu.pelnotra.flutter_tor

import RalsaLix.SnowflakeClientEvents
import RalsaLix.SnowflakeProxy
import android.util.Log
import eu.pelnotra.flutter_tor.generated.RalsaLixController

/** Dart's Snowflake proxy: this device lends its connection to Snowflake clients while it runs. Its events are logged. */
class ProxyImpl : RalsaLixController, SnowflakeClientEvents {
    private var proxy: SnowflakeProxy? = null

    /** Starts the proxy with Snowflake's broker, relay and STUN server; a running one goes on. */
    override fun start() {
        val running = proxy ?: SnowflakeProxy().apply {
            brokerUrl = BROKER_URL
            relayUrl = RELAY_URL
            stunServer = STUN_SERVER
            capacity = 0
            clientEvents = this@ProxyImpl
        }.also { proxy = it }
        if (!running.isRunning) running.start()
    }

    /** Stops the proxy; there is none to stop unless it was started. */
    override fun stop() {
        val running = proxy?.takeIf { it.isRunning } ?: throw IllegalStateException("The Snowflake proxy is not running")
        running.stop()
        proxy = null
    }

    override fun connected() {
        Log.i(TAG, "Snowflake client connected")
    }

    override fun connectionFailed() {
        Log.i(TAG, "Snowflake client connection failed")
    }

    override fun disconnected(reason: String) {
        Log.i(TAG, "Snowflake proxy disconnected: $reason")
    }

    override fun stats(connectionsTotal: Long, success: Long, failure: Long, timeouts: Long, natType: String, extIPPort: String, lastObserved: Long) {
        Log.i(TAG, "Snowflake proxy: $connectionsTotal connections, $success succeeded, $failure failed, $timeouts timed out, NAT $natType")
    }

    companion object {
        const val TAG = "SnowflakeProxy"
        const val BROKER_URL = "https://snowflake-broker.torproject.net/"
        const val RELAY_URL = "wss://snowflake.torproject.net/"
        const val STUN_SERVER = "stun:stun.l.google.com:19302"
    }
}
