/*
 * Coroutine body that copies two string extras from the lock screen's launch intent into the
 * activity's preference store. invoke builds a fresh instance through create and runs
 * invokeSuspend, which finishes without suspending and returns Unit.
 */
package app.lockscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import kotlin.Unit;


// Stores animation data passed via Intent extras
public final class ReadAnimationExtrasTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LockScreenActivity activity;

    public ReadAnimationExtrasTask(LockScreenActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReadAnimationExtrasTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadAnimationExtrasTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        // A failed resume value is rethrown before any preference is written.
        ResultKt.throwOnFailure($result);

        LockScreenActivity activity = this.activity;

        // Reads from getIntent(), which holds whatever intent the activity currently keeps.
        String str = activity.getIntent().getStringExtra("anim");

        // The "anim" extra is saved under the key "animation_icon". When it is absent, the stored
        // value is left as it was.
        if (str != null) {
            activity.getPrefManager().putString("animation_icon", str);
        }

        // This extra is stored under its own name. It is checked apart from the first one, so
        // either can be saved without the other.
        String str2 = activity.getIntent().getStringExtra("animation_extension");

        if (str2 != null) {
            activity.getPrefManager().putString("animation_extension", str2);
        }

        return Unit.INSTANCE;
    }
}
