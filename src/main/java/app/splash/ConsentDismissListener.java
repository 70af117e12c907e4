/*
 * When the consent form is dismissed, starts the splash fragment's ad setup with the stored
 * context. The FormError is not read, so a dismissal with or without an error takes the same step.
 */
package app.splash;

import android.content.Context;

import com.example.charginganimation.ui.splashScreen.SplashFragment;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final SplashFragment fragment;
    public final Context context;

    public ConsentDismissListener(SplashFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        fragment.initializeAds(context);
    }
}
