/*
 * Coroutine body that preloads native ads for the activity of the adapter that owns it. create
 * makes a fresh instance bound to the same adapter. invoke builds one such instance and runs its
 * body once. The body never suspends: it rethrows a failed resume value, then calls
 * NativeAdManager.preload with the adapter's activity.
 */
package animation.download;

import kotlin.ResultKt;
import app.ads2.NativeAdManager;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import concurrency.CoroutineScope;

import core.Unit;

import coroutines.Continuation;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import suspension.SuspendLambda;


public final class LoadNativeAdCoroutine extends SuspendLambda implements Function2 {
    public final AnimationsAdapter owner;

    public LoadNativeAdCoroutine(
            final AnimationsAdapter owner,
            final Continuation continuation
    ) {
        // Arity 2: the lambda takes a coroutine scope and a continuation.
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(
            final Object o,
            final Continuation continuation
    ) {
        return new LoadNativeAdCoroutine(
                this.owner,
                continuation
        );
    }

    @Override
    public final Object invoke(
            final Object o,
            final Object o2
    ) {
        final LoadNativeAdCoroutine loadNativeAdCoroutine = (LoadNativeAdCoroutine) this.create(
                (CoroutineScope) o,
                (Continuation) o2
        );
        final Unit invokeSuspend = Unit.INSTANCE;
        // The body's return value is dropped; invoke returns Unit once preload has returned.
        loadNativeAdCoroutine.invokeSuspend(invokeSuspend);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(
            final Object o
    ) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value the coroutine was resumed with is a failure, before any work is
        // done.
        ResultKt.throwOnFailure(o);
        final MaxNativeAdLoader nativeAdLoader = NativeAdManager.nativeAdLoader;
        NativeAdManager.preload(this.owner.activity);
        return Unit.INSTANCE;
    }
}
