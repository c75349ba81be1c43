package eu.pelnotra.flutter_tor

import android.content.Context
import android.os.Handler
import android.os.Looper
import eu.pelnotra.flutter_tor.generated.RalsaLixController
import eu.pelnotra.flutter_tor.generated.TorApi
import eu.pelnotra.flutter_tor.generated.TorConfiguration
import eu.pelnotra.flutter_tor.generated.TorStatus
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.util.concurrent.Executors

/**
 * The Tor plugin: Dart starts and stops Tor, reads its status and asks for a new identity, and runs a Snowflake proxy. [torService] exists from a
 * start until the stop; starting and stopping run off the main thread, and their replies come back on it.
 */
class FlutterTorPlugin : FlutterPlugin, TorApi {
    var torService: TorService? = null
    private var context: Context? = null
    internal val worker = Executors.newSingleThreadExecutor()
    internal val main = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        TorApi.setUp(binding.binaryMessenger, this)
        RalsaLixController.setUp(binding.binaryMessenger, ProxyImpl())
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        TorApi.setUp(binding.binaryMessenger, null)
        RalsaLixController.setUp(binding.binaryMessenger, null)
        val service = torService
        torService = null
        worker.execute { service?.torManager?.stop() }
        worker.shutdown()
    }

    /** Answers true once this call started tor and reached its control port, false when tor was running already. */
    override fun startTor(config: TorConfiguration, callback: (Result<Boolean>) -> Unit) {
        val service = torService ?: TorService(context!!).also { torService = it }
        worker.execute {
            val result = runCatching { service.torManager!!.start(config) }
            main.post { callback(result) }
        }
    }

    override fun stopTor(callback: (Result<Unit>) -> Unit) {
        val service = torService
        torService = null
        worker.execute {
            val result = runCatching { service?.torManager?.stop() ?: Unit }
            main.post { callback(result) }
        }
    }

    override fun getStatus(): TorStatus = torService?.torManager?.getStatus() ?: TorStatus(false, null, 0L, null, null)

    override fun requestNewIdentity() {
        torService?.torManager?.requestNewIdentity()
    }
}
