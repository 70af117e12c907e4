/*
 * Coroutine body that builds a (time, date) string pair for the lock screen clock. create captures
 * the activity and the three formatters into a fresh instance bound to a continuation. invoke runs
 * create and then invokeSuspend. invokeSuspend never suspends and returns its Pair at once.
 */
package app.lockscreen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import android.text.format.DateFormat;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

import kotlin.Unit;


import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

// Formats the current time and date, using the 24-hour pattern when the system is set to it
public final class FormatClockTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LockScreenActivity activity;
    public final DateTimeFormatter timeFormat24h;
    public final DateTimeFormatter timeFormat12h;
    public final DateTimeFormatter dateFormat;

    public FormatClockTask(LockScreenActivity activity, DateTimeFormatter timeFormat24h,
                           DateTimeFormatter timeFormat12h, DateTimeFormatter dateFormat,
                           Continuation continuation) {
        // Arity 2 matches Function2: a CoroutineScope receiver plus the continuation.
        super(2, continuation);
        this.activity = activity;
        this.timeFormat24h = timeFormat24h;
        this.timeFormat12h = timeFormat12h;
        this.dateFormat = dateFormat;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FormatClockTask(this.activity, this.timeFormat24h, this.timeFormat12h,
                this.dateFormat, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation, or the casts throw
        // ClassCastException.
        return ((FormatClockTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        // If the resume value carries a failure, it is rethrown here before any formatting.
        ResultKt.throwOnFailure($result);

        // A single timestamp feeds both strings, so the time and date agree even across midnight.
        LocalDateTime now = LocalDateTime.now();

        // The system setting is read on every run, so a switch between 12-hour and 24-hour time
        // shows up on the next call.
        boolean is24hFormat = DateFormat.is24HourFormat(activity);
        String hours;
        if (is24hFormat) {
            hours = now.format(timeFormat24h);
        } else {
            hours = now.format(timeFormat12h);
        }

        String date = now.format(dateFormat);

        return new Pair(hours, date);
    }
}
