/*
 * Coroutine body that starts ChargingService from the lock screen. invoke builds a fresh instance
 * through create and runs invokeSuspend, which sends an explicit intent through
 * startForegroundService and returns Unit without suspending.
 */
package app.lockscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.content.Intent;

import com.example.charginganimation.main.service.ChargingService;
import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import kotlin.Unit;


// Starts ChargingService as a foreground service from the lock screen
public final class StartChargingServiceTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LockScreenActivity activity;

    public StartChargingServiceTask(LockScreenActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the activity is captured; the intent is built inside each run.
        return new StartChargingServiceTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartChargingServiceTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        // A failed resume value is rethrown here, outside the try block, so it is not swallowed.
        ResultKt.throwOnFailure($result);
        final int n = LockScreenActivity.defaultCode;

        final LockScreenActivity activity = this.activity;

        // The explicit intent names ChargingService, so only that component is started.
        Intent intent = new Intent(activity, ChargingService.class);
        // Any exception from starting the service is printed and swallowed, so the task still
        // returns Unit.INSTANCE.
        try {
            // Starting a service this way requires the service to call startForeground soon after
            // it is created.
            activity.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
