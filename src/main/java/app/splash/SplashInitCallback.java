package app.splash;

import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherProvider;

import app.dispatch.LaunchContext;

import app.scheduling.SchedulerDispatcher;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.s_2;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.example.charginganimation.ui.splashScreen.SplashFragment;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * One object serves both the SDK-initialized and consent-failure callbacks.
 */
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
        s_2 viewLifecycleScope = c0_2.d(fragment);
        SchedulerDispatcher dispatcherMain = DispatcherProvider.dispatcher;
        // Ad loading runs in the scope obtained for the fragment. Navigation proceeds without
        // waiting for the load.
        CoroutineLauncher.launch(viewLifecycleScope, LaunchContext.VALUE, new SplashAdLoader(fragment, this.context, null), 2);
        fragment.proceedToNext();
    }
}
