package app.splash

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitListener: OnInitializationCompleteListener {
    override fun onInitializationComplete(it: InitializationStatus) {
        // Nothing to do once the SDK reports it is ready.
    }
}
