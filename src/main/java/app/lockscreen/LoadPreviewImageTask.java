package app.lockscreen;

import Q9.C_2;

import android.widget.ImageView;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import app.ui.binding.LockScreenBinding;

import i8.y_2;

import app.util.AppUtils;

// Shows the image view, hides the placeholder and loads the given preview image into it with Glide
public final class LoadPreviewImageTask extends p8.i_2 implements x8.c_2 {
    /**
     * Show the image view, hide the placeholder and load the given preview image into it with
     * Glide.
     */
    public final LockScreenActivity activity;
    public final String imageUrl;

    public LoadPreviewImageTask(LockScreenActivity activity, String str, n8.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.imageUrl = str;
    }

    @Override
    public final n8.c_2 create(Object obj, n8.c_2 continuation) {
        return new LoadPreviewImageTask(this.activity, this.imageUrl, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPreviewImageTask) create((C_2) obj, (n8.c_2) obj2)).invokeSuspend(y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o8.a_2 coroutineSingletons = o8.a_2.COROUTINE_SUSPENDED;

        AppUtils.throwOnFailure($result);

        LockScreenActivity activity = this.activity;
        LockScreenBinding binding = activity.binding;
        // A null binding skips all view work, and the task returns null instead of the binding.
        if (binding != null) {
            ImageView img = binding.imageView;

            // Visibility is switched before the request is made, so an empty image view can show
            // while loading.
            AppUtils.show(img);

            AppUtils.hide(binding.placeholder);

            // The chain matches LoadWallpaperTask: a request built from the activity, loading
            // imageUrl into img.
            com.bumptech.glide.c_2.b(activity).e(activity).i(t3.b_2.class).a(com.bumptech.glide.p_2.m).F(imageUrl).C(img);

            return binding;
        }
        return null;
    }
}
