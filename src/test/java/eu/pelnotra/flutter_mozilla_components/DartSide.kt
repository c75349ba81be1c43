package eu.pelnotra.flutter_mozilla_components

import android.app.Service
import android.os.Looper
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPigeonCodec
import eu.pelnotra.flutter_mozilla_components.pigeons.LoadUrlFlagsValue
import eu.pelnotra.flutter_mozilla_components.pigeons.SourceValue
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Plays Dart in the tests: attaches the browser plugin to an in-process messenger (unless a test
 * sets up an API of its own on [messenger]) and calls its channels.
 */
class DartSide(attach: Boolean = true) {
    val messenger = DartExecutor()
    val codec = GeckoPigeonCodec()

    init {
        if (attach) FlutterMozillaComponentsPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
    }

    /** Sends [args] on `<Api>.<method>` and runs the main looper until the reply comes. */
    fun call(method: String, vararg args: Any?): List<*> = send("dev.flutter.pigeon.flutter_mozilla_components.$method", codec, args.toList())

    /** Sends [args] on [channel] with [codec] and runs the main looper until the reply comes, for up to [millis]. */
    fun send(channel: String, codec: MessageCodec<Any?>, args: List<Any?>, millis: Long = 5000): List<*> {
        var answer: List<*>? = null
        BasicMessageChannel<Any?>(messenger, channel, codec).send(args) { answer = it as List<*> }
        waitUntil(System.currentTimeMillis() + millis) { answer != null }
        return answer ?: error("No reply on $channel")
    }

    private val services = mutableMapOf<Class<*>, ServiceController<out Service>>()

    /**
     * Runs the main looper and the services the plugin starts (one that stopped itself is destroyed and made anew), as
     * Android would, at least once and until [done] or [deadline].
     */
    fun waitUntil(deadline: Long = System.currentTimeMillis() + 5000, done: () -> Boolean) {
        do {
            shadowOf(Looper.getMainLooper()).idle()
            services.values.removeAll { service -> shadowOf(service.get()).isStoppedBySelf.also { if (it) service.destroy() } }
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.forEach { intent ->
                @Suppress("UNCHECKED_CAST")
                val service = Class.forName(intent.component!!.className) as Class<out Service>
                services.getOrPut(service) { Robolectric.buildService(service).create() }.withIntent(intent).startCommand(0, 0)
            }
            Thread.sleep(1)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /** Opens a normal tab on [url] and returns its id. */
    fun addTab(url: String, private: Boolean = false) = call(
        "GeckoTabsApi.addTab", url, true, true, null, LoadUrlFlagsValue(0), null, SourceValue(0), private, null, null,
    )[0] as String
}
