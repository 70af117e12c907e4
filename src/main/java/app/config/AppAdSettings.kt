package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote-config flags. Each starts at its default here; after the splash's fetch, a flag
 * whose name is a key of the remote config takes that key's value.
 */
object AppAdSettings {
    // Ads in general
    @JvmField var adsEnabled = true
    @JvmField var isAdEnabled = true
    @JvmField var adShow = true
    @JvmField var showDefaultAds = true
    @JvmField var useAdManager = false
    @JvmField var adsDisabled = false
    @JvmField var isAdsDisabled = false
    @JvmField var adsRemoved = false
    @JvmField var isTestMode = false
    @JvmField var yandexEnabled = true

    // Interstitials, app-open ads
    @JvmField var interstitialEnabled = true
    @JvmField var isInterstitialEnabled = true
    @JvmField var splashInterstitialEnabled = true
    @JvmField var backPressAdEnabled = true
    @JvmField var showOnboardingFinishAd = true
    @JvmField var appOpenManagerEnabled = true
    @JvmField var splashAppOpenEnabled = true

    // Banners
    @JvmField var bannerEnabled = true
    @JvmField var isBannerEnabled = true
    @JvmField var bannerAdEnabled = true
    @JvmField var bannerAdsEnabled = true
    @JvmField var isPrimaryBannerEnabled = true
    @JvmField var inlineBannerEnabled = true
    @JvmField var splashBannerEnabled = true
    @JvmField var bannerCpupCrossPromo = false

    // Native ads and promos
    @JvmField var nativeAdEnabled = true
    @JvmField var isNativeEnabled = true
    @JvmField var isNativeAdEnabled = true
    @JvmField var alarmNativeAdEnabled = true
    @JvmField var showNativeAdInList = true
    @JvmField var nativeAdDisabled = false
    @JvmField var showExitNative = true
    @JvmField var exitAdEnabled = true
    @JvmField var exitAdDisabled = false
    @JvmField var promoInsteadOfNative = false
    @JvmField var showPromoInList = true

    // Rewarded ads
    @JvmField var rewardedEnabled = true
    @JvmField var rewardedAllowed = true
    @JvmField var rewardedAdEnabled = true
    @JvmField var maxRewardedEnabled = true
    @JvmField var rewardedMode = false

    // Plan screen and subscriptions
    @JvmField var planButtonText = "Continue"
    @JvmField var isFreeTrialSwitchEnabled = true
    @JvmField var isFreeTrialChecked = false
    @JvmField var isPremium = false
    @JvmField var subscriptionEnabled = true
    @JvmField var isSubscriptionCheckEnabled = true
    @JvmField var planFirst = false
    @JvmField var planGate = true
    @JvmField var planAvailable = true

    // Screens and routes
    @JvmField var personalisationEnabled = true
    @JvmField var showExtraOnboardingPage = false
    @JvmField var onboardExtraPageEnabled = false
    @JvmField var rateUsVisible = true
    @JvmField var reviewEnabled = false
    @JvmField var isMoreAppsHidden = false

    // Takes the fetched value of every flag that the remote config holds a key for.
    fun update(remoteConfig: FirebaseRemoteConfig) {
        for (key in remoteConfig.getKeysByPrefix("")) {
            val field = javaClass.fields.firstOrNull { it.name == key } ?: continue
            when (field.type) {
                Boolean::class.javaPrimitiveType -> field.setBoolean(this, remoteConfig.getBoolean(key))
                String::class.java -> field.set(this, remoteConfig.getString(key))
            }
        }
    }
}
