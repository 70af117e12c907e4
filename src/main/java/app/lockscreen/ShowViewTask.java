/*
 * Coroutine body that makes the lock screen's root view visible. create copies the activity into a
 * new instance, and invoke runs it at once. invokeSuspend never suspends and always ends with
 * Unit.
 */
package app.lockscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import com.example.charginganimation.databinding.ActivityLockscreenBinding;

import kotlin.Unit;


// Makes the binding's root view visible when the binding is available
public final class ShowViewTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LockScreenActivity activity;

    public ShowViewTask(LockScreenActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a new instance, so one started task does not share its continuation with
        // another.
        return new ShowViewTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowViewTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        // A failed resume value is rethrown before the view is touched.
        ResultKt.throwOnFailure($result);

        LockScreenActivity activity = this.activity;

        ActivityLockscreenBinding binding = activity.binding;

        // Either a null binding or a null root leaves visibility untouched. In both cases the task
        // still returns Unit.INSTANCE, never null.
        if (binding != null) {
            View rv = binding.getRoot();
            // Only VISIBLE is set here; this task never hides the view again.
            if (rv != null) rv.setVisibility(View.VISIBLE);
        }

        return Unit.INSTANCE;
    }
}
