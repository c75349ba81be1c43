/*
 * Wraps several unrelated roles in one class: a Flutter activity binding, a Gecko web-notification
 * delegate, a share launcher and a last-visible-time stamper, each set up by its own constructor.
 * Every constructor fills the same seven untyped fields with different objects, and each method
 * casts those fields back to the type it expects. A method therefore works only on an instance
 * built by the matching constructor. For example, addActivityResultListener needs the
 * FragmentActivity constructor, notifications need the Engine constructor, and startActivity needs
 * a ShareSuccessManager in manager.
 */
package dev.sytetia.plus.share

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.compose.ui.node.RulerTrackingMap
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.room.`InvalidationTracker$$ExternalSyntheticLambda0`
import androidx.window.core.`Version$$ExternalSyntheticLambda0`
import androidx.work.Data
import androidx.work.impl.`WorkerWrapper$runWorker$result$1`

import com.google.android.material.R
import com.google.android.material.datepicker.MaterialCalendar

import eu.pelnotra.flutter_mozilla_components.activities.NotificationActivity

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugin.editing.FlutterTextUtils

import java.io.File
import java.util.HashSet

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableDeferredImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import mozilla.components.browser.engine.gecko.GeckoEngine
import mozilla.components.browser.engine.gecko.permission.GeckoSitePermissionsStorage
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.state.action.LastAccessAction
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.toolbar.display.HighlightView
import mozilla.components.browser.toolbar.display.OriginView
import mozilla.components.browser.toolbar.display.SiteInfoIconView
import mozilla.components.browser.toolbar.display.TrackingProtectionIconView
import mozilla.components.browser.toolbar.internal.ActionContainer
import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.EngineView
import mozilla.components.concept.engine.webnotifications.WebNotification
import mozilla.components.concept.engine.webnotifications.WebNotificationDelegate
import mozilla.components.service.fxa.sync.`RustSyncManagerKt$$ExternalSyntheticLambda0`
import mozilla.components.support.base.android.NotificationsDelegate
import mozilla.components.support.base.log.logger.Logger

import okio.PriorityQueue

import org.webrtc.RefCountDelegate

class Share : ActivityPluginBinding, WebNotificationDelegate {
    /**
     * Fields are typed Any? because constructors store unrelated objects in them; reading one
     * under a type the constructor did not store throws ClassCastException.
     */
    @JvmField val context: Any?
    @JvmField var `immutabilityIntentFlags$delegate`: Any? = null
    @JvmField var activity: Any? = null
    @JvmField val manager: Any?
    @JvmField var coroutineScope: Any? = null
    @JvmField val ioDispatcher: Any?
    @JvmField val `providerAuthority$delegate`: Any?

    constructor(context: Context) {
        // Resolves the materialCalendarStyle theme attribute and opens MaterialCalendar styleable
        // values from that style; each later read falls back to resource id 0 when the attribute
        // is absent.
        val obtainAttributes =
            context.obtainStyledAttributes(
                Data.Companion.resolveTypedValueOrThrow(R.attr.materialCalendarStyle, context, MaterialCalendar::class.java.canonicalName).data,
                R.styleable.MaterialCalendar,
            )
        this.context = RulerTrackingMap.create(context, obtainAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0))
        `immutabilityIntentFlags$delegate` = RulerTrackingMap.create(context, obtainAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0))
        activity = RulerTrackingMap.create(context, obtainAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0))
        manager = RulerTrackingMap.create(context, obtainAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0))
        coroutineScope = RulerTrackingMap.create(context, obtainAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0))
        ioDispatcher = RulerTrackingMap.create(context, obtainAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0))
        `providerAuthority$delegate` = RulerTrackingMap.create(context, obtainAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0))
        Paint().color = WindowCompat.getColorStateList(context, obtainAttributes, R.styleable.MaterialCalendar_rangeFillColor).defaultColor
        // Recycling must come after the last read from obtainAttributes, since a recycled
        // TypedArray may not be read again.
        obtainAttributes.recycle()
    }

    constructor(
        firstActions: ActionContainer,
        secondActions: ActionContainer,
        thirdActions: ActionContainer,
        firstImage: ImageView,
        secondImage: ImageView,
        thirdImage: ImageView,
        textUtils: FlutterTextUtils,
        siteInfoIcon: SiteInfoIconView,
        trackingProtectionIcon: TrackingProtectionIconView,
        originView: OriginView,
        progressBar: ProgressBar,
        highlightView: HighlightView,
    ) {
        this.context = firstImage
        this.activity = secondImage
        this.manager = thirdImage
        this.coroutineScope = siteInfoIcon
        this.ioDispatcher = trackingProtectionIcon
        `providerAuthority$delegate` = originView
        `immutabilityIntentFlags$delegate` = highlightView
    }

    constructor(context: BrowserStore, activity: EngineView, manager: String, ioDispatcher: CoroutineDispatcher) {
        val lambda = `RustSyncManagerKt$$ExternalSyntheticLambda0`(1.toByte())
        this.context = context
        this.activity = activity
        this.manager = manager
        this.ioDispatcher = ioDispatcher
        // stampLastVisibleAt later invokes this lambda as a function and converts its result to a
        // Long timestamp.
        `providerAuthority$delegate` = lambda
    }

    constructor(
        context: Context,
        engine: Engine,
        icons: BrowserIcons,
        iconResource: Int,
        sitePermissionsStorage: GeckoSitePermissionsStorage,
        notificationsDelegate: NotificationsDelegate,
    ) {
        this.context = context
        this.activity = sitePermissionsStorage
        manager = NotificationActivity::class.java
        // onShowNotification builds its coroutine scope from this context, so notification work
        // runs on the IO dispatcher.
        coroutineScope = Dispatchers.IO
        this.ioDispatcher = notificationsDelegate
        `providerAuthority$delegate` = Logger("WebNotificationFeature")
        // The logger is assigned before the registration attempt so the catch block below can use
        // it.
        `immutabilityIntentFlags$delegate` = PriorityQueue(icons, iconResource)
        // Only UnsupportedOperationException is caught; in that case the failure is logged and
        // construction still completes without a registered delegate.
        try {
            (engine as GeckoEngine).runtime.setWebNotificationDelegate(RefCountDelegate(this))
        } catch (e: UnsupportedOperationException) {
            (`providerAuthority$delegate` as Logger).error("failed to register for web notification delegate", e)
        }
    }

    constructor(context: Context, manager: ShareSuccessManager) {
        this.context = context
        activity = null
        this.manager = manager
        // SupervisorJob keeps one failed child from cancelling the others, and Main.immediate
        // skips re-dispatch when already on the main thread.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // A parallelism limit of 1 makes IO work submitted here run one task at a time.
        ioDispatcher = Dispatchers.IO.limitedParallelism(1)
        // Both lazy values are computed once, on first access, not during construction.
        `providerAuthority$delegate` = lazy(`Version$$ExternalSyntheticLambda0`(this, 8.toByte()))
        `immutabilityIntentFlags$delegate` = lazy(`InvalidationTracker$$ExternalSyntheticLambda0`(21.toByte()))
    }

    constructor(activity: FragmentActivity, lifecycle: Lifecycle) {
        // The set stored in coroutineScope collects the listeners passed to
        // addActivityResultListener.
        manager = HashSet<Any?>()
        coroutineScope = HashSet<Any?>()
        ioDispatcher = HashSet<Any?>()
        `providerAuthority$delegate` = HashSet<Any?>()
        HashSet<Any?>()
        `immutabilityIntentFlags$delegate` = HashSet<Any?>()
        this.activity = activity
        // The lifecycle is kept only inside a HiddenLifecycleReference.
        context = HiddenLifecycleReference(lifecycle)
    }

    companion object {
        /**
         * Returns the part before the first slash, or "*" when the type is null or has no slash,
         * e.g. "image/png" gives "image", "a/b/c" gives "a", "text" gives "*".
         */
        @JvmStatic
        fun getMimeTypeBase(mimeType: String?): String =
            mimeType
                ?.takeIf {
                    it != null &&
                        it.contains("/")
                }
                ?.run {
                    substring(0, indexOf("/"))
                } ?: "*"
    }

    /**
     * Works only on instances from the FragmentActivity constructor; adding a listener already in
     * the set has no effect.
     */
    override fun addActivityResultListener(activityResultListener: PluginRegistry.ActivityResultListener) {
        (coroutineScope as HashSet<Any?>).add(activityResultListener)
    }

    /**
     * Prefers the activity's cache directory and falls back to the context's, e.g.
     * cacheDir/share_plus; the File is only a path and the directory is not created here.
     */
    fun getShareCacheFolder(): File {
        val activity = this.activity as FragmentActivity?
        val cacheContext: Context =
            if (activity != null) {
                activity
            } else {
                context as Context
            }
        return File(cacheContext.cacheDir, "share_plus")
    }

    /**
     * Cancels the notification with id 1 and the web notification's tag through the
     * NotificationsDelegate from the Engine constructor.
     */
    override fun onCloseNotification(webNotification: WebNotification) {
        (ioDispatcher as NotificationsDelegate).notificationManagerCompat.cancel(1, webNotification.tag)
    }

    /**
     * Returns the deferred at once without waiting for the launched block, which receives the
     * notification, this instance and the deferred.
     */
    override fun onShowNotification(webNotification: WebNotification): Deferred<Boolean> {
        val deferred = CompletableDeferredImpl<Boolean>()
        CoroutineScope(coroutineScope as CoroutineContext).launch(
            block = `WorkerWrapper$runWorker$result$1`(webNotification, this, deferred, null, 6.toByte()) as suspend CoroutineScope.() -> Unit,
        )
        return deferred
    }

    /**
     * Does nothing while immutabilityIntentFlags$delegate is null, which it is right after the
     * BrowserStore constructor; otherwise that field is read as a session id and a timestamp from
     * the stored lambda is dispatched for it.
     */
    fun stampLastVisibleAt() {
        (`immutabilityIntentFlags$delegate` as String?)?.let { sessionId ->
            (context as BrowserStore).dispatch(
                LastAccessAction.UpdateLastVisibleAtAction(((`providerAuthority$delegate` as () -> Any?).invoke() as Number).toLong(), sessionId),
            )
            // Clearing the session id makes later calls no-ops until a new id is stored.
            `immutabilityIntentFlags$delegate` = null
        }
    }

    fun startActivity(intent: Intent) {
        val hostActivity = activity as FragmentActivity?
        if (hostActivity == null) {
            // Without an activity the share result can't be observed, so report it as unavailable.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val manager = this.manager as ShareSuccessManager
            // compareAndSet lets only the first caller report, so the callback receives at most
            // one result even across threads; clearing it afterwards drops the reference.
            if (manager.isCalledBack.compareAndSet(false, true)) {
                val callback = manager.callback
                if (callback != null) {
                    callback.success("dev.sytetia.plus/share/unavailable")
                    manager.callback = null
                }
            }
            (context as Context).startActivity(intent)
            return
        }
        // With a host activity, the result is delivered to it under request code 22643 instead of
        // being reported here.
        hostActivity.startActivityForResult(intent, 22643)
    }
}
