// Stand-in for AppLovin MAX's ad types and listeners (com.applovin.mediation: MaxAd, MaxError,
// MaxReward and the listener interfaces). An ad here is filled by the stand-in itself: no network,
// no placement, no revenue.
package com.applovin.mediation

class MaxAd internal constructor(val adUnitId: String) {
    val networkName = "stand-in"
    val placement: String? = null
    val revenue = 0.0
}

class MaxError internal constructor(val code: Int, val message: String)

class MaxReward internal constructor(val label: String, val amount: Int)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
