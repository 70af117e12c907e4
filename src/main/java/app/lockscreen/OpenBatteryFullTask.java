package app.lockscreen;

import Q9.C_2;

import android.content.Context;
import android.content.Intent;

import com.example.charginganimation.ui.batteryInfoScreen.BatteryFullActivity;
import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import i8.y_2;

import app.util.AppUtils;

// Opens BatteryFullActivity in a new task and closes the lock screen
public final class OpenBatteryFullTask extends p8.i_2 implements x8.c_2 {
    /**
     * Open BatteryFullActivity in a new task and close the lock screen.
     */
    public final Context context;
    public final LockScreenActivity activity;

    public OpenBatteryFullTask(Context context, LockScreenActivity activity, n8.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final n8.c_2 create(Object obj, n8.c_2 continuation) {
        // The copy keeps the original context; only the continuation changes.
        LockScreenActivity activity = this.activity;
        return new OpenBatteryFullTask(context, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenBatteryFullTask) create((C_2) obj, (n8.c_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        LockScreenActivity activity = this.activity;
        o8.a_2 coroutineSingletons = o8.a_2.COROUTINE_SUSPENDED;

        AppUtils.throwOnFailure($result);

        try {
            Intent intent = new Intent(context, BatteryFullActivity.class);
            // NEW_TASK starts BatteryFullActivity in its own task rather than the lock screen's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LockScreenActivity activity1 = activity;
            // Start comes before finish. If startActivity throws, finish is skipped and the lock
            // screen stays open.
            activity1.startActivity(intent);
            activity1.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return y_2.a;
    }
}
