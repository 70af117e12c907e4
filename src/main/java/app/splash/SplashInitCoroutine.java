/*
 * Builds a Play Billing client when the splash fragment starts its setup coroutine, stores it on
 * the fragment, then starts the billing connection. The body runs straight through without
 * suspending, so `invoke` finishes all the work before it returns. Connection results go to a
 * `SplashCallback`, which receives both the client and the fragment.
 */
package app.splash;

import android.content.Context;

import app.callbacks.SplashCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

import com.example.charginganimation.ui.splashScreen.SplashFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that builds the splash fragment's billing client and connects it.
 */
public final class SplashInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashFragment fragment;
    public final Context appContext;

    /**
     * Arity 2 matches the (scope, continuation) arguments that `invoke` receives.
     */
    public SplashInitCoroutine(SplashFragment fragment, Context appContext, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.appContext = appContext;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured values into a new instance, so each launch gets its own
        // continuation state.
        return new SplashInitCoroutine(this.fragment, this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance runs the body at once; the Unit result is returned directly because no
        // suspension point exists.
        SplashInitCoroutine splashInitCoroutine = (SplashInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        splashInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any billing work starts.
        ResultKt.throwOnFailure(obj);
        SplashFragment splashFragment = this.fragment;
        Context context = this.appContext;
        BillingClient.Builder adBuilder = BillingClient.newBuilder(context);
        PendingPurchasesParams.Builder preferenceStore = PendingPurchasesParams.newBuilder();
        // Pending purchases are enabled for one-time products only.
        preferenceStore.enableOneTimeProducts();
        adBuilder.enablePendingPurchases(preferenceStore.build());
        // Purchase updates are ignored: the splash only reads what the user already owns.
        adBuilder.setListener((billingResult, purchases) -> { });
        // The client is stored on the fragment before connecting, so the callback and later code
        // can reach it through `adConfig`.
        splashFragment.adConfig = adBuilder.build();
        SplashFragment currentFragment = this.fragment;
        BillingClient analyticsSession = currentFragment.adConfig;
        if (analyticsSession != null) {
            analyticsSession.startConnection(new SplashCallback(19, analyticsSession, currentFragment));
        }
        return Unit.INSTANCE;
    }
}
