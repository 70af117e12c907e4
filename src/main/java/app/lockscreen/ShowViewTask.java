package app.lockscreen;

import Q9.C_2;

import android.view.View;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import app.ui.binding.LockScreenBinding;

import i8.y_2;

import app.util.AppUtils;

// Makes the binding's root view visible when the binding is available
public final class ShowViewTask extends p8.i_2 implements x8.c_2 {

    /**
     * Make the binding's root view visible when the binding is available.
     */
    public final LockScreenActivity activity;

    public ShowViewTask(LockScreenActivity activity, n8.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final n8.c_2 create(Object obj, n8.c_2 continuation) {
        return new ShowViewTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowViewTask) create((C_2) obj, (n8.c_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o8.a_2 coroutineSingletons = o8.a_2.COROUTINE_SUSPENDED;

        AppUtils.throwOnFailure($result);

        LockScreenActivity activity = this.activity;

        LockScreenBinding binding = activity.binding;

        // Either a null binding or a null root leaves visibility untouched. In both cases the task
        // still returns y_2.a, never null.
        if (binding != null) {
            View rv = binding.root;
            if (rv != null) rv.setVisibility(View.VISIBLE);
        }

        return y_2.a;
    }
}
