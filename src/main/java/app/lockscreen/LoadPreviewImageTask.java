/*
 * Coroutine body that puts the preview image on the lock screen. create copies the activity and
 * image URL into a new instance, and invoke runs it at once through invokeSuspend. The body never
 * suspends. It works only through the activity's binding and returns that binding, or null when
 * the binding is missing.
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

// Shows the image view, hides the placeholder and loads the given preview image into it with Glide
public final class LoadPreviewImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LockScreenActivity activity;
    public final String imageUrl;

    public LoadPreviewImageTask(LockScreenActivity activity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.imageUrl = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPreviewImageTask(this.activity, this.imageUrl, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPreviewImageTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The suspension marker is fetched but never returned, because this body finishes in one
        // step.
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        ResultKt.throwOnFailure($result);

        LockScreenActivity activity = this.activity;
        ActivityLockscreenBinding binding = activity.binding;
        // With a null binding nothing is shown, hidden or loaded, and the caller gets null instead
        // of the binding.
        if (binding != null) {
            ImageView img = binding.imageView;

            // The image view is made visible before the load starts, so Glide's result lands in a
            // shown view and the placeholder no longer covers it.
            AppUtils.show(img);

            AppUtils.hide(binding.placeholder);

            // Glide.with(activity) ties the request to the activity's lifecycle, and asGif makes
            // it decode the source as a GIF.
            Glide.with(activity).asGif().load(imageUrl).into(img);

            return binding;
        }
        return null;
    }
}
