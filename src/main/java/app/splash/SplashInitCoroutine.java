package app.splash;

import android.content.Context;

import app.ads.AdBuilder;
import app.analytics.AnalyticsSession;
import app.callbacks.SplashCallback;
import app.prefs.PreferenceStore;
import app.remoteconfig.RemoteConfig;

import com.example.charginganimation.ui.splashScreen.SplashFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that builds the splash fragment's session and starts it.
 */
public final class SplashInitCoroutine extends SuspendLambda implements Function2 {
    public final SplashFragment fragment;
    public final Context appContext;

    /**
     * Arity 2 matches Function2: the coroutine scope plus the continuation.
     */
    public SplashInitCoroutine(SplashFragment fragment, Context appContext, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.appContext = appContext;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashInitCoroutine(this.fragment, this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SplashInitCoroutine splashInitCoroutine = (SplashInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        splashInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure result.
        ResultKt.throwOnFailure(obj);
        SplashFragment splashFragment = this.fragment;
        Context context = this.appContext;
        AdBuilder adBuilder = new AdBuilder(context);
        PreferenceStore preferenceStore = RemoteConfig.newStore();
        preferenceStore.enable();
        adBuilder.preferences = preferenceStore.build();
        // Code 0 sends this listener to the default branch of every MultiplexHandler switch.
        adBuilder.listener = new MultiplexHandler(0);
        splashFragment.adConfig = adBuilder.build();
        SplashFragment currentFragment = this.fragment;
        // Reads the config back from the fragment and starts it only when the build produced a
        // non-null session.
        AnalyticsSession analyticsSession = currentFragment.adConfig;
        if (analyticsSession != null) {
            analyticsSession.start(new SplashCallback(19, analyticsSession, currentFragment));
        }
        return Unit.INSTANCE;
    }
}
