package app.lockscreen;

import Q9.C_2;

import android.widget.ImageView;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import app.ui.binding.LockScreenBinding;

import i8.y_2;

import app.util.AppUtils;

// Shows the image view, hides the placeholder and loads the given image into it with Glide
public final class LoadWallpaperTask extends p8.i_2 implements x8.c_2 {
    /**
     * Show the image view, hide the placeholder and load the given image into it with Glide.
     */
    public final LockScreenActivity activity;
    public final String imageUrl;

    public LoadWallpaperTask(LockScreenActivity activity, String str, n8.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.imageUrl = str;
    }

    @Override
    public final n8.c_2 create(Object obj, n8.c_2 continuation) {
        String str2 = this.imageUrl;
        return new LoadWallpaperTask(this.activity, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWallpaperTask) create((C_2) obj, (n8.c_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o8.a_2 coroutineSingletons = o8.a_2.COROUTINE_SUSPENDED;

        AppUtils.throwOnFailure($result);

        LockScreenActivity lockScreenActivity = activity;
        LockScreenBinding binding = lockScreenActivity.binding;
        // With no binding the task returns null. Otherwise the binding itself is the result.
        if (binding == null) return null;

        ImageView img = binding.imageView;

        // The view is shown and the placeholder hidden before the load is queued, so the
        // placeholder is gone while Glide still loads.
        AppUtils.show(img);

        AppUtils.hide(binding.placeholder);

        // The Glide request is built from this activity and loads imageUrl into img.
        com.bumptech.glide.c_2.b(lockScreenActivity).e(lockScreenActivity).i(t3.b_2.class).a(com.bumptech.glide.p_2.m).F(imageUrl).C(img);

        return binding;
    }
}
