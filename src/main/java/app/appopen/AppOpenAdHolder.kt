package app.appopen

import com.applovin.mediation.ads.MaxAppOpenAd

// The splash's AppLovin app-open ad, and whether one is on screen.
object AppOpenAdHolder {
    @JvmField var appOpenAd: MaxAppOpenAd? = null
    @JvmField var showing = false
}
