package callbacks

import android.app.Activity
import android.content.Context
import app.splash.ConsentDismissListener
import com.example.charginganimation.ui.splashScreen.SplashFragment
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

// The splash's UMP consent info is up to date (kind 11): the consent form shows if one is
// required, and the ad SDKs start once it is dismissed.
class ConsentUpdateListener(
    private val activity: Activity,
    private val fragment: SplashFragment,
    private val context: Context,
    private val kind: Int
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentDismissListener(fragment, context))
    }
}
