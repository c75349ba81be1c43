package eu.pelnotra.flutter_mozilla_components.services;

import androidx.window.core.Version$$ExternalSyntheticLambda0;

import eu.pelnotra.flutter_mozilla_components.startup.StartupArbiter$$ExternalSyntheticLambda2;

import kotlin.SynchronizedLazyImpl;

import mozilla.components.feature.privatemode.notification.AbstractPrivateNotificationService;

public final class PrivateTabsNotificationService extends AbstractPrivateNotificationService {
    public static final int initFlag = 0;
    public final SynchronizedLazyImpl notificationsDelegate$delegate;
    public final SynchronizedLazyImpl store$delegate;

    /**
     * The providers are only wrapped here. Each runs on first access, at most once, under the
     * lazy's lock, so construction itself never touches the store or the notifications.
     */
    public PrivateTabsNotificationService() {
        StartupArbiter$$ExternalSyntheticLambda2 storeProvider = new StartupArbiter$$ExternalSyntheticLambda2(this);
        this.store$delegate = new SynchronizedLazyImpl(storeProvider);
        Version$$ExternalSyntheticLambda0 notificationsDelegateProvider = new Version$$ExternalSyntheticLambda0(this, (byte) 17);
        this.notificationsDelegate$delegate = new SynchronizedLazyImpl(notificationsDelegateProvider);
    }
}
