// Stand-in for android-components' support-base NotificationsDelegate, which posts the app's
// notifications (with the permission launchers that activities bind to it, by activity).
package mozilla.components.support.base.android

import android.annotation.SuppressLint
import android.app.Notification
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat

class NotificationsDelegate(context: android.content.Context) {
    private val notificationManager = NotificationManagerCompat.from(context)

    val notificationPermissionHandler = mutableMapOf<AppCompatActivity, ActivityResultLauncher<String>>()

    @SuppressLint("MissingPermission")
    fun notify(notificationTag: String? = null, notificationId: Int, notification: Notification) =
        notificationManager.notify(notificationTag, notificationId, notification)
}
