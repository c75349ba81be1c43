/*
 * Runs the notification shown while private tabs are open, filling in the hooks of the base
 * private-notification service. The store and the notifications delegate come from the
 * GlobalComponents singleton. They are wrapped in Lazy, so the singleton is read on first use and
 * not when the service is constructed. buildNotification sets the icon, colour and text of the
 * notification. notifyLocaleChanged posts it again through the same delegate.
 */
package eu.pelnotra.flutter_mozilla_components.services;

import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import eu.pelnotra.flutter_mozilla_components.GlobalComponents;
import eu.pelnotra.flutter_mozilla_components.R$color;
import eu.pelnotra.flutter_mozilla_components.R$drawable;
import eu.pelnotra.flutter_mozilla_components.R$string;

import kotlin.Lazy;
import kotlin.LazyKt;

import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.feature.privatemode.notification.AbstractPrivateNotificationService;
import mozilla.components.support.base.android.NotificationsDelegate;

public final class PrivateTabsNotificationService extends AbstractPrivateNotificationService {
    public static final int initFlag = 0;
    public final Lazy<NotificationsDelegate> notificationsDelegate;
    public final Lazy<BrowserStore> store;

    public PrivateTabsNotificationService() {
        // Each Lazy resolves once and keeps its value for the life of this service instance.
        this.store = LazyKt.lazy(() -> GlobalComponents.INSTANCE.getComponents().getCore().getStore());
        this.notificationsDelegate = LazyKt.lazy(() -> GlobalComponents.INSTANCE.getComponents().getNotificationsDelegate());
    }

    @Override
    public BrowserStore getStore() {
        return store.getValue();
    }

    @Override
    public NotificationsDelegate getNotificationsDelegate() {
        return notificationsDelegate.getValue();
    }

    /** The private-tabs notification: the mask icon in its accent colour, with Android 14's title and text where it runs. */
    @Override
    public void buildNotification(NotificationCompat.Builder builder) {
        builder.setSmallIcon(R$drawable.mdi_icon_domino_mask);
        // ContextCompat resolves the colour against the service's own context and theme.
        builder.setColor(ContextCompat.getColor(this, R$color.private_tab_mask_accent));
        // UPSIDE_DOWN_CAKE is API 34, so only those devices get both a title and a body text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            builder.setContentTitle(getString(R$string.private_tabs_notification_title_android_14));
            builder.setContentText(getString(R$string.private_tabs_notification_text_android_14));
        } else {
            // On earlier versions the notification has only a title, and that title uses the text
            // string, not a title string.
            builder.setContentTitle(getString(R$string.private_tabs_notification_text));
        }
    }

    /** The notification is posted again, in the new locale's words. */
    @Override
    public void notifyLocaleChanged() {
        // A null tag with the base class's NOTIFICATION_ID posts under the same identity as the
        // existing notification.
        getNotificationsDelegate().notify(null, NOTIFICATION_ID, createNotification());
    }
}
