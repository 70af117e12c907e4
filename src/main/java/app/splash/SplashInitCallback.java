/*
 * Serves as both the AppLovin SDK initialization listener and the consent update failure listener
 * for the splash fragment. A consent failure logs the error, calls proceedToNext and then
 * initializeAds. SDK initialization launches SplashAdLoader.loadAds as a coroutine and calls
 * proceedToNext right away without waiting for it.
 */
package app.splash;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.example.charginganimation.ui.splashScreen.SplashFragment;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashInitCallback implements AppLovinSdk.SdkInitializationListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final SplashFragment fragment;
    public final Context context;

    public SplashInitCallback(SplashFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.e("CONSENT", "Error: " + error.getMessage());
        SplashFragment fragment = this.fragment;
        fragment.proceedToNext();
        fragment.initializeAds(this.context);
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        SplashFragment fragment = this.fragment;
        LifecycleCoroutineScope viewLifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment);
        SplashAdLoader adLoader = new SplashAdLoader(fragment, this.context);
        // Uses the fragment's own lifecycle scope, not its view's, with no extra context and
        // default start, so the load is cancelled when that lifecycle is destroyed.
        BuildersKt.launch(viewLifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> adLoader.loadAds(continuation));
        fragment.proceedToNext();
    }
}
