/*
 * Suspend block that turns key into a Glide GlideUrl, with key passed as the URL. The request
 * carries x-signature and x-timestamp headers taken from CreateSignature.generateSignature. create
 * copies key into a new instance for each start, and invoke runs the body at once. The body never
 * suspends.
 */
package app.animation;

import com.example.charginganimation.data.di.CreateSignature;

import kotlin.Pair;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public final class SignatureSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;

    public SignatureSuspendLambda(String str, Continuation continuation) {
        super(2, continuation);
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignatureSuspendLambda(this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke passes back invokeSuspend's result, which is the GlideUrl, rather than Unit.
        return ((SignatureSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The first and second values of the generated signature are cast to String and passed, in that order,
        // with the key into the result.
        Pair signature = CreateSignature.INSTANCE.generateSignature();
        String str = (String) signature.getFirst();
        String str2 = (String) signature.getSecond();
        // generateSignature is called on every run rather than stored in a field, so each GlideUrl
        // carries the values from its own call.
        LazyHeaders m = new LazyHeaders.Builder().addHeader("x-signature", str).addHeader("x-timestamp", str2).build();
        return new GlideUrl(this.key, m);
    }
}
