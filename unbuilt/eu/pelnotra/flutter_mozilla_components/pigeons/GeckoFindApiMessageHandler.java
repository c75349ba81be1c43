/*
 * Handles find-in-page messages from Flutter with one of three actions, fixed at construction by
 * handlerKind: start a search, step to the next or previous match, or clear the matches. Each
 * action takes the tab id from the argument list, resolves it through GeckoFindApiImpl and replies
 * once, with [null] on success or a three-element error list on failure. The searches only start
 * the finder: their results arrive later through then-callbacks, not through this reply.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import android.util.Log;

import androidx.glance.ImageKt$$ExternalSyntheticLambda1;

import eu.pelnotra.flutter_mozilla_components.api.GeckoFindApiImpl;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

import mozilla.components.browser.engine.gecko.GeckoEngineSession;
import mozilla.components.browser.engine.gecko.GeckoEngineSession$$ExternalSyntheticLambda3;
import mozilla.components.concept.engine.EngineSession;

import org.webrtc.GlUtil;

public final class GeckoFindApiMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final GeckoFindApiImpl impl;
    /**
     * Read on every message to pick the branch; any value other than 0 or 1 selects the clear
     * action.
     */
    public final byte handlerKind;

    public GeckoFindApiMessageHandler(GeckoFindApiImpl impl, byte handlerKind) {
        this.handlerKind = handlerKind;
        this.impl = impl;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply)
    {
        // 0: find all matches, 1: find the next match, otherwise: clear matches
        switch (handlerKind) {
            case 0:
            {
                {
                    // The casts and get calls sit outside the try, so a malformed message throws
                    // out of onMessage without sending any reply.
                    List<Object> args = (List<Object>) message;
                    String tabIdArg = (String) args.get(0);
                    String queryArg = (String) args.get(1);
                    List<Object> wrapped;
                    try {
                        EngineSession session = impl.sessionByTabId(tabIdArg);
                        // An unknown tab gives a null session; nothing is searched, but the reply
                        // still reports success.
                        if (session != null) {
                            // A session that is not a GeckoEngineSession throws ClassCastException
                            // here, which the catch below turns into an error reply.
                            GeckoEngineSession geckoSession = (GeckoEngineSession) session;
                            // Observers are notified with a callback built from queryArg before
                            // the search itself starts.
                            geckoSession.delegate.notifyObservers(
                                    new ImageKt$$ExternalSyntheticLambda1(queryArg, (byte) 29));
                            // The search starts with flag 0, and its result is handled by the
                            // attached callback; the reply below is sent without waiting for that
                            // result.
                            geckoSession.getGeckoSession$browser_engine_gecko().getFinder().find(queryArg, 0)
                                    .then(new GeckoEngineSession$$ExternalSyntheticLambda3(geckoSession, (byte) 13));
                        }
                        // A list holding one null is the success envelope that the Flutter side
                        // receives.
                        wrapped = GlUtil.listOf((Object) null);
                    } catch (Throwable exception) {
                        // A FlutterError keeps its own code, message and details as the three
                        // error fields.
                        if (exception instanceof FlutterError) {
                            FlutterError error = (FlutterError) exception;
                            wrapped = GlUtil.listOf(new Object[] {error.code, error.message, error.details});
                        } else {
                            // Any other Throwable, Errors included, is reported as its simple
                            // class name, its toString, and its cause together with the stack
                            // trace.
                            wrapped = GlUtil.listOf(new String[] {exception.getClass().getSimpleName(),
                                    exception.toString(),
                                    "Cause: " + exception.getCause() + ", Stacktrace: "
                                            + Log.getStackTraceString(exception)});
                        }
                    }
                    reply.reply(wrapped);
                }
                break;
            }

            case 1:
            {
                {
                    List<Object> args = (List<Object>) message;
                    String tabIdArg = (String) args.get(0);
                    // Unboxing happens outside the try, so a null direction throws
                    // NullPointerException without sending a reply.
                    boolean forwardArg = (Boolean) args.get(1);
                    List<Object> wrapped;
                    try {
                        EngineSession session = impl.sessionByTabId(tabIdArg);
                        if (session != null) {
                            GeckoEngineSession geckoSession = (GeckoEngineSession) session;
                            // forwardArg true passes flag 0 and false passes flag 1.
                            geckoSession.getGeckoSession$browser_engine_gecko().getFinder()
                                    .find(null, forwardArg ? 0 : 1)
                                    .then(new GeckoEngineSession$$ExternalSyntheticLambda3(geckoSession, (byte) 5));
                        }
                        wrapped = GlUtil.listOf((Object) null);
                    } catch (Throwable exception) {
                        if (exception instanceof FlutterError) {
                            FlutterError error = (FlutterError) exception;
                            wrapped = GlUtil.listOf(new Object[] {error.code, error.message, error.details});
                        } else {
                            wrapped = GlUtil.listOf(new String[] {exception.getClass().getSimpleName(),
                                    exception.toString(),
                                    "Cause: " + exception.getCause() + ", Stacktrace: "
                                            + Log.getStackTraceString(exception)});
                        }
                    }
                    reply.reply(wrapped);
                }
                break;
            }

            default:
            {
                {
                    // This branch covers every handlerKind other than 0 and 1; the message must
                    // still be a list with the tab id at index 0.
                    String tabIdArg = (String) ((List<Object>) message).get(0);
                    List<Object> wrapped;
                    try {
                        // Unlike the two find branches, this one passes the tab id straight to
                        // impl, which does both the lookup and the clearing.
                        impl.clearMatches(tabIdArg);
                        wrapped = GlUtil.listOf((Object) null);
                    } catch (Throwable exception) {
                        if (exception instanceof FlutterError) {
                            FlutterError error = (FlutterError) exception;
                            wrapped = GlUtil.listOf(new Object[] {error.code, error.message, error.details});
                        } else {
                            wrapped = GlUtil.listOf(new String[] {exception.getClass().getSimpleName(),
                                    exception.toString(),
                                    "Cause: " + exception.getCause() + ", Stacktrace: "
                                            + Log.getStackTraceString(exception)});
                        }
                    }
                    reply.reply(wrapped);
                }
                break;
            }
        }
    }
}
