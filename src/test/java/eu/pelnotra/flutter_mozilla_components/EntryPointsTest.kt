package eu.pelnotra.flutter_mozilla_components

import android.app.Notification
import android.app.NotificationManager
import eu.pelnotra.flutter_mozilla_components.activities.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EntryPointsTest {
    @Test
    fun theNotificationActivityLendsTheDelegateALauncherUntilItIsDestroyed() {
        DartSide()
        val delegate = GlobalComponents.components!!.notificationsDelegate
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup()
        assertTrue(controller.get().isFinishing)
        assertEquals(listOf(controller.get()), delegate.notificationPermissionHandler.keys.toList())
        controller.destroy()
        assertTrue(delegate.notificationPermissionHandler.isEmpty())
    }

    @Test
    fun withoutTheBrowserTheNotificationActivityOnlyFinishes() {
        GlobalComponents.components = null
        assertTrue(Robolectric.buildActivity(NotificationActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun privateTabsShowTheirNotificationWhoseTapClosesThem() {
        val dart = DartSide()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        dart.addTab("https://normal.example/")
        dart.addTab("https://one.example/", private = true)
        dart.addTab("https://two.example/", private = true)
        dart.waitUntil { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Private tabs open", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        shown.contentIntent.send()
        dart.waitUntil { notifications.allNotifications.isEmpty() }
        assertEquals(listOf(false), GlobalComponents.components!!.core.store.state.tabs.map { it.content.private })
    }
}
