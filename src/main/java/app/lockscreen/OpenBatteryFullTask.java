/*
 * Coroutine body that leaves the lock screen for BatteryFullActivity. create copies the context
 * and activity into a new instance tied to the given continuation. invoke runs that instance's
 * invokeSuspend. That body starts the new activity, finishes the lock screen and returns Unit
 * without suspending.
 */
package app.lockscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.Intent;

import com.example.charginganimation.ui.batteryInfoScreen.BatteryFullActivity;
import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import kotlin.Unit;


// Opens BatteryFullActivity in a new task and closes the lock screen
public final class OpenBatteryFullTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final LockScreenActivity activity;

    public OpenBatteryFullTask(Context context, LockScreenActivity activity, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LockScreenActivity activity = this.activity;
        return new OpenBatteryFullTask(context, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, but it is only passed to create and never
        // used.
        return ((OpenBatteryFullTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        LockScreenActivity activity = this.activity;
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        // A failed resume value is rethrown before any activity is started.
        ResultKt.throwOnFailure($result);

        try {
            // The intent is built from the stored context, but it is started through the lock
            // screen activity.
            Intent intent = new Intent(context, BatteryFullActivity.class);
            // FLAG_ACTIVITY_NEW_TASK starts BatteryFullActivity in its own task instead of
            // stacking it on the lock screen's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LockScreenActivity activity1 = activity;
            activity1.startActivity(intent);
            // The lock screen is finished only after startActivity returns, so if starting throws,
            // the lock screen stays open.
            activity1.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unit is returned even when the start failed, so the caller cannot tell the two outcomes
        // apart.
        return Unit.INSTANCE;
    }
}
