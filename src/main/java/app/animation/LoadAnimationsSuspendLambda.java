package app.animation;

import Q9.O_2;
import Q9.b0_2;

import X9.d_2;
import X9.e_2;

import androidx.lifecycle.i0_2;

import app.cache.CacheDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class LoadAnimationsSuspendLambda extends SuspendLambda implements Function2 {
    public final String categoryId;
    public final AnimationCategoryViewModel repository;

    public LoadAnimationsSuspendLambda(AnimationCategoryViewModel animationCategoryViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = animationCategoryViewModel;
        this.categoryId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadAnimationsSuspendLambda(this.repository, this.categoryId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadAnimationsSuspendLambda loadAnimationsSuspendLambda = (LoadAnimationsSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped. This body never suspends, so Unit is returned
        // directly.
        loadAnimationsSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AnimationCategoryViewModel repository = this.repository;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // Cached animations are published first, so observers see them before the fetch
            // launched below completes.
            List allAnimations = ((CacheDaoImpl) repository.database.cacheDao()).getAllAnimations();
            repository.mutableSelection.h(allAnimations);
            String str = this.categoryId;
            l0.a_2 scope = i0_2.d(repository);
            e_2 io2 = O_2.a;
            // The fetch runs as a separate coroutine, and this lambda returns without waiting for
            // it.
            b0_2.j(scope, d_2.d, new AnimationsCategoryFetcher(repository, str, null), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
