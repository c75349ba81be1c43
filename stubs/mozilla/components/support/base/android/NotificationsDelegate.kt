// Stand-in for android-components' support-base NotificationsDelegate, which posts the app's
// notifications; the stand-in download service posts none.
package mozilla.components.support.base.android

@Suppress("UNUSED_PARAMETER")
class NotificationsDelegate(context: android.content.Context)
