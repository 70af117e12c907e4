package app.animation;

import i8.o_2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import x8.e_2;

import java.util.List;

public final class ResultSuspendLambda extends SuspendLambda implements e_2 {
    public List left;
    public List right;
    public boolean flag;

    public ResultSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * The three fields must be set before resuming. They are combined as left, flag, right,
     * without suspending.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List left = (List) this.left;
        boolean flag = this.flag;
        List right = (List) this.right;
        return new o_2(left, flag, right);
    }
}
