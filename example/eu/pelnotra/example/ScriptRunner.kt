package eu.pelnotra.example

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.graphics.Insets
import android.os.Looper
import android.security.keystore.AndroidKeyStoreStandIn
import android.util.Base64
import androidx.work.Configuration
import androidx.work.WorkManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import eu.pelnotra.gecko.SearchBarGlanceWidget
import kotlinx.coroutines.runBlocking
import android.view.WindowInsets
import android.view.WindowManager
import eu.pelnotra.flutter_mozilla_components.FlutterMozillaComponentsPlugin
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import mozilla.components.browser.engine.gecko.GeckoEngine
import org.ixravio.unifiedpush.UnifiedPushService
import org.unifiedpush.android.connector.data.PublicKeySet
import org.unifiedpush.android.connector.data.PushEndpoint
import org.unifiedpush.android.connector.data.PushMessage
import java.security.SecureRandom
import java.security.Security
import eu.pelnotra.flutter_tor.FlutterTorPlugin
import eu.pelnotra.flutter_tor.generated.FlutterTorPigeonCodec
import eu.pelnotra.flutter_mozilla_components.feature.ContainerProxyFeature
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAddonEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoAppLinkEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoPigeonCodec
import eu.pelnotra.flutter_mozilla_components.pigeons.BrowserExtensionEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoStateEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoViewportEvents
import eu.pelnotra.flutter_mozilla_components.pigeons.ReaderViewController
import io.flutter.embedding.engine.dart.DartExecutor
import mozilla.components.browser.engine.gecko.webextension.GeckoWebExtension
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.lang.reflect.Modifier

/**
 * Plays the Flutter host: attaches the plugins to an in-process messenger, sends each line of the
 * script named by -Dscript (a channel, then its JSON arguments) and prints each reply and each
 * event the plugins send back, and what they log. "$N" in a line stands for the result of the N-th message.
 */
@RunWith(RobolectricTestRunner::class)
class ScriptRunner {
    private val prefix = "dev.flutter.pigeon.flutter_mozilla_components."
    private val torPrefix = "dev.flutter.pigeon.flutter_tor."

    private val pigeonPackages = listOf("eu.pelnotra.flutter_mozilla_components.pigeons", "eu.pelnotra.flutter_tor.generated")

    @Test
    fun run() {
        val script = File(System.getProperty("script") ?: error("Name the script with -Dscript=FILE"))
        ShadowLog.stream = System.out
        // The device's keystore, and WorkManager as the app's startup brings it up.
        Security.addProvider(AndroidKeyStoreStandIn())
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        val messenger = DartExecutor()
        val codec = GeckoPigeonCodec()
        // Every Dart-bound event class of the browser plugin: one channel per public method.
        listOf(
            GeckoStateEvents::class.java, GeckoViewportEvents::class.java, ReaderViewController::class.java, BrowserExtensionEvents::class.java,
            GeckoAppLinkEvents::class.java, GeckoAddonEvents::class.java,
        )
            .flatMap { events -> events.declaredMethods.filter { Modifier.isPublic(it.modifiers) }.map { "${prefix}${events.simpleName}.${it.name}" } }
            .forEach { channel ->
                BasicMessageChannel<Any?>(messenger, channel, codec).setMessageHandler { message, reply ->
                    println("  event ${channel.removePrefix(prefix)} ${show(message)}")
                    reply.reply(listOf(null))
                }
            }
        val binding = FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger)
        val plugins = listOf(FlutterMozillaComponentsPlugin(), FlutterTorPlugin())
        plugins.forEach { it.onAttachedToEngine(binding) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        plugins.filterIsInstance<ActivityAware>().forEach { it.onAttachedToActivity(ActivityPluginBinding(activity)) }
        idle()
        val results = mutableListOf<Any?>()
        script.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { raw ->
            if (raw.startsWith("wait ")) return@forEach waitFor(raw.removePrefix("wait ").trim().toLong()) { false }
            if (raw.startsWith("keyboard ") || raw.startsWith("drag ")) return@forEach device(raw, activity)
            if (raw.startsWith("install ")) return@forEach install(raw)
            if (raw.startsWith("site-request ")) return@forEach siteRequest(raw)
            if (raw.startsWith("push-") || raw.startsWith("distributor-")) return@forEach push(raw)
            if (raw == "notification-tap") return@forEach tapNotification()
            if (raw.startsWith("open-activity ")) return@forEach openActivity(raw)
            if (raw == "widget-tap") return@forEach tapWidget()
            val line = Regex("""\$(\d+)""").replace(raw) { results.getOrNull(it.groupValues[1].toInt() - 1)?.toString() ?: it.value }
            val name = line.substringBefore(' ')
            val channel = if (name.startsWith("dev.flutter.pigeon.")) name else prefix + name
            val args = line.substringAfter(' ', "[]").let { toValue(JSONTokener(it).nextValue()) }
            println("${results.size + 1}> $name ${show(args)}")
            var answer: Any? = null
            var replied = false
            var late = false
            val number = results.size + 1
            BasicMessageChannel<Any?>(messenger, channel, if (channel.startsWith(torPrefix)) FlutterTorPigeonCodec() else codec).send(args) {
                answer = it
                replied = true
                if (late) println("  reply to $number> ${show(it)}")
            }
            waitFor { replied }
            late = !replied
            results += (answer as? List<*>)?.takeIf { it.size == 1 }?.get(0)
            println(if (replied) "  reply ${show(answer)}" else "  (no reply yet)")
            idle()
            showSecure(activity)
            showNotifications()
        }
        plugins.forEach { it.onDetachedFromEngine(binding) }
    }

    /**
     * The device's part: `keyboard IME NAV` applies window insets with a keyboard IME px high (0: hidden) over a
     * navigation bar NAV px high; `drag FROM TO` touches the engine view at y FROM, moves to TO and lifts.
     */
    private fun device(line: String, activity: Activity) {
        println("device> $line")
        val (first, second) = line.split(Regex("\\s+")).drop(1).map { it.toInt() }
        if (line.startsWith("keyboard ")) {
            activity.window.decorView.dispatchApplyWindowInsets(
                WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, first))
                    .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, second)).setVisible(WindowInsets.Type.ime(), first > 0).build(),
            )
        } else {
            val view = GlobalComponents.components!!.core.engineView as View
            val now = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to first, MotionEvent.ACTION_MOVE to second, MotionEvent.ACTION_UP to second)
                .forEach { (action, y) -> view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, y.toFloat(), 0)) }
        }
        idle()
    }

    /** The device's part: `install PACKAGE URL` installs an app whose activity opens links of the url's scheme and host. */
    private fun install(line: String) {
        println("device> $line")
        val (packageName, url) = line.split(Regex("\\s+")).drop(1)
        val uri = Uri.parse(url)
        val component = ComponentName(packageName, "$packageName.LinkActivity")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(component)
        packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(uri.scheme)
            uri.host?.let { addDataAuthority(it, null) }
        })
    }

    /** The engine's part: `site-request URL` makes the built-in container proxy extension ask which container a load of URL goes to. */
    private fun siteRequest(line: String) {
        println("extension> $line")
        (ContainerProxyFeature.extension as GeckoWebExtension).requestAssignedSite(line.substringAfter(' ').trim(), null, null)
        idle()
    }

    /**
     * The page's and the distributor's parts of web push: `push-subscribe SCOPE`, `push-get SCOPE` and `push-unsubscribe SCOPE` (a page
     * of SCOPE in the engine), `distributor-endpoint SCOPE URL` and `distributor-message SCOPE TEXT` (the distributor
     * app calling the connector's service, with keys of its own for the endpoint).
     */
    private fun push(line: String) {
        println("${if (line.startsWith("push-")) "page" else "distributor"}> $line")
        val words = line.split(Regex("\\s+"), limit = 3)
        val pushController = (GlobalComponents.components!!.core.engine as GeckoEngine).runtime.webPushController
        val service by lazy { Robolectric.buildService(UnifiedPushService::class.java).create().get() }
        when (words[0]) {
            "push-subscribe" -> pushController.subscribe(words[1], null)
            "push-unsubscribe" -> pushController.unsubscribe(words[1])
            "push-get" -> pushController.getSubscription(words[1])
            "distributor-endpoint" -> {
                val key = { size: Int -> Base64.encodeToString(ByteArray(size).also { SecureRandom().nextBytes(it) }, Base64.URL_SAFE or Base64.NO_WRAP) }
                service.onNewEndpoint(PushEndpoint(words[2], PublicKeySet(key(65), key(16))), words[1])
            }
            "distributor-message" -> service.onMessage(PushMessage(words[2].toByteArray(), true), words[1])
        }
        waitFor(1000) { false }
    }

    private val notificationManager get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
    private var notifications = emptyList<String>()

    /** Prints the notifications shown (title and text) each time they change. */
    private fun showNotifications() {
        val now = notificationManager.allNotifications.map { "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" }
        if (now != notifications) println("  notifications: $now")
        notifications = now
    }

    /** The device's part: `notification-tap` taps the latest notification shown, if one is. */
    private fun tapNotification() {
        println("device> notification-tap")
        val notification = notificationManager.allNotifications.lastOrNull() ?: return println("  no notification shown")
        notification.contentIntent.send()
        waitFor(500) { false }
        showNotifications()
    }

    /**
     * Android's part: `open-activity CLASS` opens the activity by an intent, as a notification would, and closes it
     * again; the lines say whether it finished and how many permission launchers the notifications delegate holds.
     */
    private fun openActivity(line: String) {
        println("device> $line")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(line.substringAfter(' ').trim()) as Class<Activity>).setup()
        val launchers = { GlobalComponents.components?.notificationsDelegate?.notificationPermissionHandler?.size }
        println("  activity finishing: ${controller.get().isFinishing}, permission launchers: ${launchers()}")
        controller.destroy()
        println("  activity destroyed, permission launchers: ${launchers()}")
    }

    /**
     * The home screen's part: `widget-tap` composes the search bar widget as the launcher would show it, prints the
     * images it shows (by resource name) and taps it; the activity it starts is printed.
     */
    @OptIn(ExperimentalGlanceApi::class)
    private fun tapWidget() {
        println("device> widget-tap")
        val context = RuntimeEnvironment.getApplication()
        val views = runBlocking { SearchBarGlanceWidget().compose(context, size = DpSize(300.dp, 60.dp)) }
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } }).orEmpty()
        val shown = views.apply(context, FrameLayout(context)).all()
        println("  widget images: ${shown.filterIsInstance<ImageView>().mapNotNull { it.drawable }.map { context.resources.getResourceEntryName(shadowOf(it).createdFromResId) }}")
        shown.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    private var secure = false

    /** Prints whether the activity's window is secure (screenshots blocked) each time that changes. */
    private fun showSecure(activity: Activity) {
        val now = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        if (now != secure) println("  window secure: $now")
        secure = now
    }

    private val services = mutableMapOf<Class<*>, ServiceController<out Service>>()

    /**
     * Runs the main looper, starts each service the plugins asked for (one that stopped itself is destroyed and made
     * anew), as Android would, and prints each activity they started.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .forEach { println("  activity ${it.action} ${it.data} ${it.type}") }
        services.values.removeAll { service -> shadowOf(service.get()).isStoppedBySelf.also { if (it) service.destroy() } }
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(intent.component!!.className) as Class<out Service>
            services.getOrPut(service) { Robolectric.buildService(service).create() }.withIntent(intent).startCommand(0, 0)
        }
    }

    /** Runs [idle] until [done] (a reply from a call that works off the main thread), for up to [millis]. */
    private fun waitFor(millis: Long = 2000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(1)
        }
    }

    private fun toValue(json: Any?): Any? = when (json) {
        JSONObject.NULL, null -> null
        is Int -> json.toLong()
        is JSONArray -> (0 until json.length()).map { toValue(json.get(it)) }
        is JSONObject -> if (json.has("\$type")) pigeon(json) else json.keys().asSequence().associateWith { toValue(json.get(it)) }
        else -> json
    }

    /** {"$type": "Name", "fields": [...]} or {"$type": "Name", "raw": n}: the pigeon class's fromList or ofRaw. */
    private fun pigeon(json: JSONObject): Any? {
        val type = json.getString("\$type")
        val cls = pigeonPackages.firstNotNullOfOrNull { runCatching { Class.forName("$it.$type") }.getOrNull() }
            ?: error("No pigeon class $type")
        val (name, arg) = if (json.has("raw")) "ofRaw" to json.getInt("raw") else "fromList" to toValue(json.getJSONArray("fields"))
        val companion = runCatching { cls.getField("Companion").get(null) }.getOrNull()
        val method = (companion?.javaClass ?: cls).methods.first { it.name == name }
        return method.invoke(if (Modifier.isStatic(method.modifiers)) null else companion, arg)
    }

    private fun show(value: Any?): String = when (value) {
        is List<*> -> value.joinToString(", ", "[", "]") { show(it) }
        is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${show(it.key)}: ${show(it.value)}" }
        is ByteArray -> "<${value.size} bytes>"
        is String -> "\"$value\""
        null -> "null"
        else -> value.javaClass.methods.firstOrNull { it.name == "toList" && it.parameterCount == 0 }
            ?.let { value.javaClass.simpleName + show(it.invoke(value)).removeSurrounding("[", "]").let { f -> "($f)" } }
            ?: value.toString()
    }
}
