/*
 * Adapts the result of a push subscribe call for the engine. The order of the constructor
 * arguments decides which path invoke takes. One path logs a failed subscribe and passes null on
 * to the wrapped callback. The other turns an AutoPushSubscription into the engine's form through
 * the integration and passes that on. Both return Unit.
 */
package eu.pelnotra.flutter_mozilla_components.push;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.ixravio.unifiedpush.AutoPushSubscription;

public final class WebPushEngineCallback implements Function1 {
    public final Function1 callback;
    public final WebPushEngineIntegration dispatcher;
    /**
     * Fixed at construction: 0 takes the error branch, and any other value takes the subscription
     * branch.
     */
    public final byte kind;

    /**
     * Putting the integration first selects the error path (kind 0).
     */
    public WebPushEngineCallback(WebPushEngineIntegration dispatcher, Function1 callback) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.callback = callback;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            {
                ((Exception) obj).getClass();
                dispatcher.getLogger().error("Error on push onSubscribe.", null);
                // Passing null tells the caller that no subscription exists.
                callback.invoke(null);
                return Unit.INSTANCE;
            }
            default:
            {
                AutoPushSubscription autoPushSubscription = (AutoPushSubscription) obj;
                autoPushSubscription.getClass();
                callback.invoke(dispatcher.toEnginePushSubscription(autoPushSubscription));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Putting the callback first selects kind 1, the path that converts the subscription.
     */
    public WebPushEngineCallback(Function1 callback, WebPushEngineIntegration dispatcher) {
        this.kind = 1;
        this.callback = callback;
        this.dispatcher = dispatcher;
    }
}
