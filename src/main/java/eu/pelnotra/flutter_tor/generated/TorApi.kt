/*
 * Registers one Flutter message channel for each of four Tor operations and sends every call to
 * the plugin, or removes all four handlers when the plugin is null. startTor and stopTor reply
 * from the callback they hand to the plugin, so the Dart caller waits until the plugin reports.
 * getStatus reads the plugin's service and answers at once. requestNewIdentity runs on the
 * plugin's worker and posts its reply back through main. A success reply is a one-element list; a
 * failure reply is three strings.
 */
package eu.pelnotra.flutter_tor.generated

import android.util.Log
import eu.pelnotra.flutter_tor.FlutterTorPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

interface TorApi {
    fun startTor(config: TorConfiguration, callback: (Result<Boolean>) -> Unit)
    fun stopTor(callback: (Result<Unit>) -> Unit)
    fun getStatus(): TorStatus
    fun requestNewIdentity()
    companion object {
        private val codec: MessageCodec<Any?> by lazy {
            FlutterTorPigeonCodec()
        }

        fun setUp(binaryMessenger: BinaryMessenger, api: FlutterTorPlugin?, messageChannelSuffix: String = "") {
            // A suffix of "tor" gives channel names such as "...TorApi.startTor.tor", and an empty
            // suffix adds nothing, so both sides must use the same suffix.
            val channelSuffix = if (messageChannelSuffix.isNotEmpty()) { ".$messageChannelSuffix" } else { "" }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.TorApi.startTor$channelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { message, reply ->
                        val args = message as List<Any?>
                        // The config is the only argument, sent as the first element of the list
                        // that the codec has decoded into a TorConfiguration.
                        val configArg = args[0] as TorConfiguration
                        // One reply is sent each time the plugin invokes this callback, so the
                        // Dart future completes only when startTor reports its result.
                        api.startTor(configArg) { result: Result<Boolean> ->
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                // For example, an IllegalStateException("x") gives
                                // ["IllegalStateException", "java.lang.IllegalStateException: x",
                                // "Cause: null, Stacktrace: ..."].
                                reply.reply(listOf(error.javaClass.simpleName, error.toString(), "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)))
                            } else {
                                val data = result.getOrNull()
                                // The Boolean is wrapped in a list so that the Dart side can tell
                                // a success from the three-string error form.
                                reply.reply(listOf(data))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.TorApi.stopTor$channelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        api.stopTor() { result: Result<Unit> ->
                            val error = result.exceptionOrNull()
                            if (error != null) {
                                reply.reply(listOf(error.javaClass.simpleName, error.toString(), "Cause: " + error.cause + ", Stacktrace: " + Log.getStackTraceString(error)))
                            } else {
                                // A Unit result carries no value, so a list holding null marks
                                // success.
                                reply.reply(listOf(null))
                            }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.TorApi.getStatus$channelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        run {
                            // The catch turns every throw, including one rethrown below, into an
                            // error reply, and the reply is sent on the thread that delivered the
                            // message.
                            val wrapped: List<Any?> = try {
                                val torService = api.torService
                                // Without a running service or manager, report a stopped status
                                val status = if (torService == null) {
                                    TorStatus(false, null, 0L, null, null)
                                } else {
                                    try {
                                        // A service whose torManager is null reports the same
                                        // stopped status as a missing service.
                                        torService.torManager?.getStatus() ?: TorStatus(false, null, 0L, null, null)
                                    } catch (e: Exception) {
                                        Log.e("FlutterTorPlugin", "Failed to get status", e)
                                        // The error is logged and then rethrown, so it shows up
                                        // both in Logcat and in the Dart caller's error.
                                        throw e
                                    }
                                }
                                listOf(status)
                            } catch (exception: Throwable) {
                                listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                            }
                            reply.reply(wrapped)
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.flutter_tor.TorApi.requestNewIdentity$channelSuffix", codec)
                if (api != null) {
                    channel.setMessageHandler { _, reply ->
                        // Off the main thread (it talks to tor's control port), after the starts and stops asked before it.
                        api.worker.execute {
                            val wrapped: List<Any?> = try {
                                // Unlike getStatus, a missing service here is an error reply and
                                // not a default answer.
                                val torService = api.torService ?: throw Exception("TorService not initialized")
                                try {
                                    // If torManager is null, the call is skipped and the reply is
                                    // still a success.
                                    torService.torManager?.requestNewIdentity()
                                } catch (e: Exception) {
                                    Log.e("FlutterTorPlugin", "Failed to request new identity", e)
                                    throw e
                                }
                                listOf(null)
                            } catch (exception: Throwable) {
                                listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                            }
                            // Flutter expects channel replies on the platform thread, so the
                            // result built on the worker is handed back through main.
                            api.main.post { reply.reply(wrapped) }
                        }
                    }
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
    }
}
