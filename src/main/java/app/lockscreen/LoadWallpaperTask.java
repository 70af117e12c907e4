/*
 * Coroutine body that loads the wallpaper image into the lock screen's image view. It follows the
 * same steps as LoadPreviewImageTask. invoke builds a fresh instance through create and runs
 * invokeSuspend on it without suspending. The result is the binding, or null when the activity has
 * none.
 */
package app.lockscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.Glide;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.widget.ImageView;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import com.example.charginganimation.databinding.ActivityLockscreenBinding;

import kotlin.Unit;

import app.util.AppUtils;

// Shows the image view, hides the placeholder and loads the given image into it with Glide
public final class LoadWallpaperTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LockScreenActivity activity;
    public final String imageUrl;

    public LoadWallpaperTask(LockScreenActivity activity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.imageUrl = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The URL is passed as-is to the new instance; a null URL is not checked here.
        String str2 = this.imageUrl;
        return new LoadWallpaperTask(this.activity, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWallpaperTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        ResultKt.throwOnFailure($result);

        LockScreenActivity lockScreenActivity = activity;
        ActivityLockscreenBinding binding = lockScreenActivity.binding;
        // The early return skips every view change, so a missing binding leaves the screen
        // untouched.
        if (binding == null) return null;

        ImageView img = binding.imageView;

        // The view order is the same as in the preview task: show the image view, then hide the
        // placeholder, then start the load.
        AppUtils.show(img);

        AppUtils.hide(binding.placeholder);

        // The load is asynchronous, so the binding is returned before the image appears.
        Glide.with(lockScreenActivity).asGif().load(imageUrl).into(img);

        return binding;
    }
}
