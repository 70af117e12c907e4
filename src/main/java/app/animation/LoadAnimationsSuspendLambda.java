/*
 * Coroutine body run with a CoroutineScope and a continuation. It reads every cached animation
 * through the view model's database DAO and sets that list on the view model's mutable selection.
 * It then launches an AnimationsCategoryFetcher for categoryId on the view model's scope with the
 * IO dispatcher. The body has no suspension point and returns Unit.
 */
package app.animation;

import androidx.lifecycle.ViewModelKt;

import app.cache.CacheDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

public final class LoadAnimationsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // Each start builds a fresh instance through create, so it gets its own continuation. The
        // body runs at once, and Unit is returned whatever invokeSuspend gives back.
        LoadAnimationsSuspendLambda loadAnimationsSuspendLambda = (LoadAnimationsSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadAnimationsSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AnimationCategoryViewModel repository = this.repository;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // An exception from the cache read or from setValue is caught and printed, which also
            // skips the fetcher launch. launch returns without waiting, so this body finishes
            // while the fetch may still be running.
            List allAnimations = ((CacheDaoImpl) repository.getDatabase().cacheDao()).getAllAnimations();
            repository.getMutableSelection().setValue(allAnimations);
            String str = this.categoryId;
            CoroutineScope scope = ViewModelKt.getViewModelScope(repository);
            CoroutineDispatcher io2 = Dispatchers.getIO();
            BuildersKt.launch(scope, io2, CoroutineStart.DEFAULT, new AnimationsCategoryFetcher(repository, str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
