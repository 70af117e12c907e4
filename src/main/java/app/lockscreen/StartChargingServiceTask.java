package app.lockscreen;

import Q9.C_2;

import android.content.Intent;

import com.example.charginganimation.main.service.ChargingService;
import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import i8.y_2;

import app.util.AppUtils;

// Starts ChargingService as a foreground service from the lock screen
public final class StartChargingServiceTask extends p8.i_2 implements x8.c_2 {
    /**
     * Start ChargingService as a foreground service from the lock screen.
     */
    public final LockScreenActivity activity;

    public StartChargingServiceTask(LockScreenActivity activity, n8.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final n8.c_2 create(Object obj, n8.c_2 continuation) {
        return new StartChargingServiceTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh task through create, then runs it. Arguments of other types throw
        // ClassCastException.
        return ((StartChargingServiceTask) create((C_2) obj, (n8.c_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o8.a_2 coroutineSingletons = o8.a_2.COROUTINE_SUSPENDED;

        AppUtils.throwOnFailure($result);
        final int n = LockScreenActivity.defaultCode;

        final LockScreenActivity activity = this.activity;

        Intent intent = new Intent(activity, ChargingService.class);
        // Any exception from starting the service is printed and swallowed, so the task still
        // returns y_2.a.
        try {
            activity.startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return y_2.a;
    }
}
