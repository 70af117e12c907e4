// Stand-in for the AppLovin SDK's setup classes (com.applovin.sdk: AppLovinSdk, its configurations,
// AppLovinMediationProvider, AppLovinPrivacySettings, AppLovinSdkUtils). No ad network here:
// initialisation succeeds at once, reported on the main looper.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue

class AppLovinSdk private constructor() {
    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onSdkInitialized(AppLovinSdkConfiguration(configuration)) }
    }

    companion object {
        private val sdk = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context) = sdk
    }
}

/** What the initialised SDK runs with. */
class AppLovinSdkConfiguration internal constructor(val initialization: AppLovinSdkInitializationConfiguration)

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String, val mediationProvider: String?) {
    class Builder internal constructor(private val sdkKey: String) {
        private var mediationProvider: String? = null

        fun setMediationProvider(provider: String) = apply { mediationProvider = provider }

        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder(sdkKey)
    }
}

object AppLovinMediationProvider {
    const val MAX = "max"
}

object AppLovinPrivacySettings {
    /**
     * Unlike the real class, this stub has no hasUserConsent(Context) getter to read the stored
     * value back.
     */
    internal var userConsent = false

    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean) {
        userConsent = hasUserConsent
    }
}

object AppLovinSdkUtils {
    @JvmStatic
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun dpToPx(context: Context, dp: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
