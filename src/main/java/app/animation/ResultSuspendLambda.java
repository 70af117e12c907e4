/*
 * Four-argument suspend transform that packs two lists and a boolean into a Triple. invoke makes a
 * new instance for each call, stores the arguments in its fields and runs invokeSuspend at once,
 * and that body never suspends.
 */
package app.animation;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import java.util.List;

public final class ResultSuspendLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public List left;
    public List right;
    public boolean flag;

    public ResultSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * combine's transform: the items, the selection and the loading flag, in that order.
     */
    @Override
    public final Object invoke(Object left, Object right, Object flag, Object continuation) {
        ResultSuspendLambda lambda = new ResultSuspendLambda(4, (Continuation) continuation);
        lambda.left = (List) left;
        lambda.right = (List) right;
        // Casting to Boolean and unboxing throws NullPointerException if the flag argument is
        // null.
        lambda.flag = (Boolean) flag;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List left = (List) this.left;
        boolean flag = this.flag;
        List right = (List) this.right;
        // The Triple order is left, flag, right, so the boolean sits in the middle although it is
        // the third argument. Whoever destructures the Triple must use this order.
        return new Triple(left, flag, right);
    }
}
