package app.lockscreen;

import Q9.C_2;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import i8.y_2;

import app.util.AppUtils;

// Stores animation data passed via Intent extras
public final class ReadAnimationExtrasTask extends p8.i_2 implements x8.c_2 {

    /**
     * Store animation data passed through Intent extras.
     */
    public final LockScreenActivity activity;

    public ReadAnimationExtrasTask(LockScreenActivity activity, n8.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final n8.c_2 create(Object obj, n8.c_2 continuation) {
        return new ReadAnimationExtrasTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadAnimationExtrasTask) create((C_2) obj, (n8.c_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o8.a_2 coroutineSingletons = o8.a_2.COROUTINE_SUSPENDED;

        AppUtils.throwOnFailure($result);

        LockScreenActivity activity = this.activity;

        // The "anim" extra is saved under a different preference key, "animation_icon".
        String str = activity.getIntent().getStringExtra("anim");

        // A missing extra leaves the stored preference unchanged, so the earlier value stays in
        // effect.
        if (str != null) {
            activity.getPrefManager().putString("animation_icon", str);
        }

        // This one uses the same name for the extra and the preference key.
        String str2 = activity.getIntent().getStringExtra("animation_extension");

        if (str2 != null) {
            activity.getPrefManager().putString("animation_extension", str2);
        }

        return y_2.a;
    }
}
