// Stand-in for android-components' private-mode notification: the feature starts the service while
// private tabs are open; the service stays in the foreground with the notification its subclass
// builds, whose tap erases the private tabs, and stops once none is left.
package mozilla.components.feature.privatemode.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.support.base.android.NotificationsDelegate
import kotlin.reflect.KClass

class PrivateNotificationFeature<T : AbstractPrivateNotificationService>(
    private val context: Context,
    private val browserStore: BrowserStore,
    private val notificationServiceClass: KClass<T>,
) {
    private var scope: CoroutineScope? = null

    fun start() {
        scope = MainScope().apply {
            launch {
                browserStore.flow().map { state -> state.tabs.any { it.content.private } }.distinctUntilChanged().collect { open ->
                    if (open) ContextCompat.startForegroundService(context, Intent(context, notificationServiceClass.java))
                }
            }
        }
    }

    fun stop() {
        scope?.cancel()
    }
}

abstract class AbstractPrivateNotificationService : Service() {
    abstract val store: BrowserStore
    abstract val notificationsDelegate: NotificationsDelegate

    abstract fun NotificationCompat.Builder.buildNotification()

    abstract fun notifyLocaleChanged()

    private val scope = MainScope()

    open fun erasePrivateTabs() = store.dispatch(TabListAction.RemoveAllPrivateTabsAction)

    /** The notification as the subclass builds it; a tap erases the private tabs. */
    fun createNotification() = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).apply {
        buildNotification()
        setOngoing(true)
        setContentIntent(PendingIntent.getService(this@AbstractPrivateNotificationService, 0, Intent(ACTION_ERASE).setClass(this@AbstractPrivateNotificationService, this@AbstractPrivateNotificationService::class.java), PendingIntent.FLAG_IMMUTABLE))
    }.build()

    override fun onCreate() {
        super.onCreate()
        // The channel's name is fixed English text in this stub, while the library takes the
        // channel name from its localized string resources.
        getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, "Private browsing", NotificationManager.IMPORTANCE_LOW))
        startForeground(NOTIFICATION_ID, createNotification())
        scope.launch {
            store.flow().map { state -> state.tabs.none { it.content.private } }.distinctUntilChanged().collect { none ->
                if (none) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_ERASE) erasePrivateTabs()
        return START_NOT_STICKY
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        notifyLocaleChanged()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 1
        const val NOTIFICATION_CHANNEL_ID = "mozac.feature.privatemode.generic_channel"
        const val ACTION_ERASE = "mozilla.components.feature.privatemode.action.ERASE"
    }
}
