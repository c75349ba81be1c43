/*
 * Wraps three blocking tasks in one coroutine class, with classId choosing the branch in create,
 * invoke and invokeSuspend. invoke builds a fresh copy through create with the same block and
 * classId, then runs invokeSuspend with Unit, so each call starts clean. Branch 0 runs a Function0
 * and yields true, branch 1 turns the account's sync access token into the components'
 * AccessTokenInfo, and any other classId returns the account's token server endpoint URL. None of
 * the branches suspends, so each invocation returns its value directly.
 */
package mozilla.components.service.fxa;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mozilla.appservices.fxaclient.AccessTokenInfo;
import mozilla.appservices.fxaclient.FxaClient;
import mozilla.appservices.fxaclient.ScopedKey;
import mozilla.components.concept.sync.OAuthScopedKey;

/**
 * Suspend blocks run under FxA exception handling; {@code classId} selects the block:
 * 0 runs {@code block} and reports success, 1 fetches the sync access token, 2 the token server URL.
 */
public final class UtilsKtHandleFxaExceptions7 extends SuspendLambda implements Function1 {
    public final byte classId;
    public final Object block;

    public UtilsKtHandleFxaExceptions7(Object block, Continuation continuation, byte classId) {
        super(1, continuation);
        this.classId = classId;
        this.block = block;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        switch (classId) {
            case 0:
                // The casts check that block matches the branch, so a mismatched block fails here
                // with ClassCastException.
                return new UtilsKtHandleFxaExceptions7((Function0) block, continuation, (byte) 0);
            case 1:
                return new UtilsKtHandleFxaExceptions7((FirefoxAccount) block, continuation, (byte) 1);
            default:
                return new UtilsKtHandleFxaExceptions7((FirefoxAccount) block, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        switch (classId) {
            case 0:
                ((UtilsKtHandleFxaExceptions7) create(continuation)).invokeSuspend(Unit.INSTANCE);
                // Branch 0 drops invokeSuspend's value and returns true itself.
                return Boolean.TRUE;
            case 1:
                return ((UtilsKtHandleFxaExceptions7) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((UtilsKtHandleFxaExceptions7) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (classId) {
            case 0:
                // throwOnFailure rethrows when the resumed value is a failed Result, before any
                // work runs.
                ResultKt.throwOnFailure(obj);
                ((Function0) block).invoke();
                return Boolean.TRUE;
            case 1: {
                ResultKt.throwOnFailure(obj);
                AccessTokenInfo info = FxaClient.getAccessToken$default(((FirefoxAccount) block).inner,
                        "https://identity.mozilla.com/apps/oldsync", false, 2, null);
                ScopedKey key = info.getKey();
                OAuthScopedKey scopedKey;
                // A token without a key gives a null scoped key; otherwise kty, scope, kid and k
                // are copied field by field.
                if (key != null) {
                    scopedKey = new OAuthScopedKey(key.getKty(), key.getScope(), key.getKid(), key.getK());
                } else {
                    scopedKey = null;
                }
                return new mozilla.components.concept.sync.AccessTokenInfo(info.getScope(), info.getToken(),
                        scopedKey, info.getExpiresAt());
            }
            default:
                ResultKt.throwOnFailure(obj);
                return ((FirefoxAccount) block).inner.getTokenServerEndpointURL();
        }
    }
}
