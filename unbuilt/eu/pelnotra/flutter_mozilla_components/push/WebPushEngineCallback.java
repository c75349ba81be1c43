package eu.pelnotra.flutter_mozilla_components.push;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mozilla.components.browser.engine.gecko.webpush.GeckoWebPushDelegate$$ExternalSyntheticLambda0;
import mozilla.components.support.base.log.logger.Logger;

import okhttp3.Dispatcher;

import org.ixravio.unifiedpush.AutoPushSubscription;
import org.webrtc.GlUtil;

/**
 * Adapts a push result for the callback. The kind is fixed by which constructor is used and picks
 * the error path or the subscription path.
 */
public final class WebPushEngineCallback implements Function1 {
    public final GeckoWebPushDelegate$$ExternalSyntheticLambda0 lambda;
    public final Dispatcher dispatcher;
    public final byte kind;

    /**
     * Putting the dispatcher first selects the error path (kind 0).
     */
    public WebPushEngineCallback(Dispatcher dispatcher, GeckoWebPushDelegate$$ExternalSyntheticLambda0 callback) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.lambda = callback;
    }


    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Dispatcher currentDispatcher = this.dispatcher;
        GeckoWebPushDelegate$$ExternalSyntheticLambda0 callback = this.lambda;
        switch (this.kind) {
            // On failure the exception is only null-checked, a fixed message is logged and the
            // callback receives null.
            case 0:
            {
                ((Exception) obj).getClass();
                ((Logger) currentDispatcher.runningSyncCalls).error("Error on push onSubscribe.", null);
                callback.invoke((Object) null);
                return unit;
            }
            default:
            {
                AutoPushSubscription autoPushSubscription = (AutoPushSubscription) obj;
                // Throws NullPointerException on a null subscription before the callback runs.
                autoPushSubscription.getClass();
                // The subscription is converted to the engine form before it is passed on.
                callback.invoke(GlUtil.toEnginePushSubscription(autoPushSubscription, (Function1) currentDispatcher.readyAsyncCalls));
                return unit;
            }
        }
    }

    /**
     * Putting the callback first selects the subscription path (kind 1).
     */
    public WebPushEngineCallback(GeckoWebPushDelegate$$ExternalSyntheticLambda0 callback, Dispatcher dispatcher) {
        this.kind = 1;
        this.lambda = callback;
        this.dispatcher = dispatcher;
    }
}
