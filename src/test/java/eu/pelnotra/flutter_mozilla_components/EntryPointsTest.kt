/*
 * Checks the app's entry points under Robolectric: the notification activity and the delegate's
 * permission handler, the home-screen search widget rendered through Glance, and the notification
 * for private tabs. DartSide attaches the plugin where a test needs GlobalComponents, and its
 * waitUntil runs the looper and the services until the expected state shows up.
 */
package eu.pelnotra.flutter_mozilla_components

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import eu.pelnotra.gecko.MainActivity
import eu.pelnotra.gecko.`R$drawable`
import eu.pelnotra.gecko.SearchBarGlanceWidget
import kotlinx.coroutines.runBlocking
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
        // Building DartSide attaches the plugin, which fills GlobalComponents.components.
        DartSide()
        val delegate = GlobalComponents.components!!.notificationsDelegate
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup()
        assertTrue(controller.get().isFinishing)
        // While alive, the activity is the only key in the delegate's permission handler map.
        assertEquals(listOf(controller.get()), delegate.notificationPermissionHandler.keys.toList())
        controller.destroy()
        // Destroying the activity removes its entry.
        assertTrue(delegate.notificationPermissionHandler.isEmpty())
    }

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun theSearchBarWidgetIsAFieldWhoseTapOpensTheAppsSearch() {
        val context = RuntimeEnvironment.getApplication()
        // Renders the widget at 300 × 60 dp into RemoteViews, which are then inflated into real
        // views below.
        val views = runBlocking { SearchBarGlanceWidget().compose(context, size = DpSize(300.dp, 60.dp)) }
        val root = views.apply(context, FrameLayout(context))
        // Flattens the view tree depth-first, each view before its children.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } }).orEmpty()
        val all = root.all()
        // The background turns up as an ImageView whose drawable was made from the
        // search_text_field resource.
        assertTrue(all.filterIsInstance<ImageView>().any { shadowOf(it.drawable).createdFromResId == `R$drawable`.search_text_field })
        // Exactly one view takes clicks, and clicking it starts the widget's intent.
        all.single { it.hasOnClickListeners() }.performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(listOf("widget://search", "es.antonborri.home_widget.action.LAUNCH", MainActivity::class.java.name), listOf(started.dataString, started.action, started.component?.className))
    }

    @Test
    fun withoutTheBrowserTheNotificationActivityOnlyFinishes() {
        // Removes the browser's components, so the activity has nothing to register with.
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
        // Two private tabs are open, yet only one notification is shown for them.
        val shown = notifications.allNotifications.single()
        assertEquals("Private tabs open", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // Tapping the notification closes every private tab and the notification goes away,
        // leaving only the normal tab.
        shown.contentIntent.send()
        dart.waitUntil { notifications.allNotifications.isEmpty() }
        assertEquals(listOf(false), GlobalComponents.components!!.core.store.state.tabs.map { it.content.private })
        // A new private tab brings the notification back, still a single one.
        dart.addTab("https://three.example/", private = true)
        dart.waitUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals(1, notifications.allNotifications.size)
    }
}
