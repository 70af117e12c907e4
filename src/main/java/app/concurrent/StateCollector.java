/*
 * Two-argument suspend lambda that captures a StateOwner. Each invocation goes through create,
 * which builds a fresh instance holding the owner and the first argument; invokeSuspend later
 * reads that argument back as the CoroutineScope.
 */
package app.concurrent;

import kotlin.ResultKt;
import app.continuations.Continuation;

import app.coroutines.CoroutineScope;

import app.functions.Function2;

import app.intrinsics.CoroutineSingletons;

import app.lang.Unit;

import app.suspending.SuspendLambda;


public final class StateCollector extends SuspendLambda implements Function2 {
    /**
     * Holds the first argument given to create; invokeSuspend reads it as the coroutine scope.
     */
    public Object collectedValue;
    public final StateOwner owner;

    public StateCollector(StateOwner stateOwner, Continuation continuation) {
        // The arity 2 passed to SuspendLambda matches the Function2 interface.
        super(2, continuation);
        this.owner = stateOwner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per call keeps collectedValue separate between runs of the same lambda.
        StateCollector stateCollector = new StateCollector(this.owner, continuation);
        stateCollector.collectedValue = value;
        return stateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((StateCollector) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, before any captured state is read.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.collectedValue;
        throw null;
    }
}
