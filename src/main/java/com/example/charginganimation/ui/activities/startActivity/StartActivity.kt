/*
 * Runs the app's start screen: it pins the font scale, applies the saved or device language, and
 * then starts view-model setup, a billing connection and an app-update query. Button clicks,
 * view-model state and update info each reach this activity through StartActions, which receives a
 * mode number. navigateToNextScreen holds the routing rules: language choice first, then
 * onboarding, then the main screen for subscribers or the purchase screen for everyone else.
 * handleGetStartedClick either routes at once or shows an interstitial and leaves the routing to
 * the ad-closed callback.
 */
package com.example.charginganimation.ui.activities.startActivity

import android.content.Context
import android.content.res.Configuration
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.t_2

import ads.AdsManager
import ads.AppOpenLoadCallback

import base.BaseActivity
import base.EventCounter

import callbacks.ScreenCallbacks

import com.android.billingclient.api.d_2
import com.android.billingclient.api.m0_2
import com.battery.charging.animation.screen.R
import com.battery.charging.animation.screen.databinding.ActivityStartBinding
import com.example.charginganimation.ui.activities.WebViewActivity
import com.example.charginganimation.ui.activities.language.LanguageActivity
import com.example.charginganimation.ui.activities.mainActivityA.MainActivity
import com.example.charginganimation.ui.activities.mainActivityAB.MainActivityB
import com.example.charginganimation.ui.activities.onBaordAB.OnBoardActivityB
import com.example.charginganimation.ui.activities.onBaordAB.OnBoardingActivity
import com.example.charginganimation.ui.activities.planScreen.PurchaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.impl.wn1

import events.AdCallbacks

import helpers.ViewHelpers

import interstitial.InterstitialHelper

import io.appmetrica.analytics.AppMetrica

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import prefs.PreferenceStore

import startup.AdFinishedAction
import startup.BillingStateListener
import startup.ConsentListener
import startup.StartActions
import startup.StartCallbacks
import startup.StartViewModel
import startup.UpdateStateListener

import util.AppContext

/**
 * Implements ScreenCallbacks through openPrivacyPolicy and onAdFinished.
 */
class StartActivity : BaseActivity(7), ScreenCallbacks {
    private var binding: ActivityStartBinding? = null
    private lateinit var appUpdateManager: AppUpdateManager
    private var updateListener: UpdateStateListener? = null

    /**
     * Created during field initialisation with this activity; it holds the keys that drive
     * routing: language_selected, first_time_language, first_time and the two subscription plan
     * keys.
     */
    private val prefUtil = PreferenceStore(this)
    private val requestCode = 11122
    private var consentRequested = false
    /**
     * Stays null until requestUserConsent assigns it.
     */
    private var consentInformation: ConsentInformation? = null

    companion object {
        const val STATE_NONE = 0

        @JvmStatic
        fun requestUserConsent(activity: StartActivity) {
            activity.apply {
                val onConsentDone = StartCallbacks(this, 0)
                val parameters = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                consentInformation?.requestConsentInfoUpdate(
                    this,
                    parameters,
                    ConsentListener(this, onConsentDone),
                    ConsentListener(this, onConsentDone)
                )
            }
        }

        @JvmStatic
        fun loadAppOpenAd(activity: StartActivity) {
            activity.apply {
                // Loads with the context from AppContext rather than with the activity itself.
                val context = AppContext.get()
                val onLoaded = StartCallbacks(this, 1)
                val onFailed = StartCallbacks(this, 5)
                Log.d("inter_", "Ad requesting App Open Ad ")
                if (AdsManager.appOpenEnabled) {
                    AppOpenAd.load(
                        context,
                        "ca-app-pub-0000000000000000/0000000000",
                        AdRequest.Builder().build(),
                        1,
                        AppOpenLoadCallback(onFailed, onLoaded)
                    )
                }
            }
        }
    }

    private val viewModel: StartViewModel by viewModels()

    val TAG = "StartActivity"
    private val eventCounter = EventCounter(2)
    private val adLoading = AtomicBoolean(false)

    /**
     * Copies the incoming configuration before setting fontScale to 1, so the copy is changed
     * rather than newBase's own. Text then ignores the system font-size setting; for example, a
     * user scale of 1.3 is rendered as 1.0.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1f

        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)

        AdsManager.appOpenEnabled = true
        // An empty string means no language has been saved. In that case only the device's
        // language part is used, so a device set to en-GB yields "en". A saved tag such as "fr" is
        // applied as stored.
        when (val splashPlanBasedOnString = prefUtil.getString("language_selected")) {
            "" -> {
                // If not set yet, use the device's language
                val deviceLocale =
                    LocaleListCompat.forLanguageTags(Locale.getDefault().language) // Gets the device's language
                AppCompatDelegate.setApplicationLocales(deviceLocale)
            }

            else -> {
                // If a language is already saved, apply it
                val savedLocale =
                    LocaleListCompat.forLanguageTags(splashPlanBasedOnString)
                AppCompatDelegate.setApplicationLocales(savedLocale)
            }
        }
        // Runs after the locale is set, so the inflated views are shown under the chosen language.
        setContentView(binding?.root)
        // Only a fresh creation starts setup; a recreated activity reuses the view model, which
        // survives configuration changes, without running initialize again.
        if (savedInstanceState == null) {
            // Runs in viewModelScope on the IO dispatcher, so this work is tied to the view
            // model's lifetime rather than this activity instance.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.initialize(this@StartActivity)
            }
        }

        // Initialize billing client
        val wrapper: wn1 = wn1()
        val billingClient: d_2 = d_2(this, wrapper)
        // Hands f a BillingStateListener that holds both the billing object and this activity.
        billingClient.f(BillingStateListener(billingClient, this))

        // Both flags are reset to false every time this screen is created.
        prefUtil.putBoolean("first_time_skip",false)
        prefUtil.putBoolean("first_time_interstitial_ads_premium_screen",false)

        // Observes with this activity as lifecycle owner, so state changes are delivered only
        // while the activity is active; StartActions mode 1 handles them.
        viewModel.state.observe(this, StartActions(this, 1))

        // The click logs an event named by a string resource, then runs StartActions mode 2.
        binding?.textGetStarted?.let { button ->
            ViewHelpers.setClickWithEvent(button, getString(R.string.start_screen_btn_get_started_clicked),StartActions(this,2))
        }

        app.util.AppUtils.logEvent("User_Entered_Splash")

        appUpdateManager = AppUpdateManagerFactory.create(this)

        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Checks that the platform will allow the specified type of update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Kept in a field so unregisterUpdateListener can pass this same instance to
        // unregisterListener.
        updateListener = UpdateStateListener(this)
        // Only a success listener is attached, so a failed update query produces no callback here;
        // mode 0 receives the AppUpdateInfo.
        appUpdateInfoTask.addOnSuccessListener(StartActions(this,0))
    }

    override fun onDestroy() {
        // Unregister the listener safely if both objects are initialized
        unregisterUpdateListener()
        super.onDestroy()
    }


    /**
     * The isInitialized check avoids an UninitializedPropertyAccessException if appUpdateManager
     * was never assigned.
     */
    fun unregisterUpdateListener() {
        if (::appUpdateManager.isInitialized && updateListener != null) {
            appUpdateManager.unregisterListener(updateListener!!)
        }
    }

    /**
     * Checks run in a fixed order, and every branch finishes this activity so Back does not return
     * here. A fresh install with no stored keys goes to LanguageActivity, because
     * first_time_language defaults to true. After that, an unset first_time leads to onboarding,
     * with m0_2.y choosing between the two onboarding screens. A stored plan such as
     * "pro_monthly", or one ending in "year", leads to a main screen, with m0_2.R choosing which
     * one. Anything else opens PurchaseActivity.
     */
    fun navigateToNextScreen() {

        if (prefUtil.getBoolean("first_time_language", true))
        {
            val intent = Intent(this@StartActivity, LanguageActivity::class.java)
            startActivity(intent)
            finish()
        }
        else if (!prefUtil.getBoolean("first_time", false)) {
            if (m0_2.y) {
                val splashIntent = Intent(this@StartActivity, OnBoardingActivity::class.java)
                startActivity(splashIntent)
                finish()
            }
            else {
                val splashIntent = Intent(this@StartActivity, OnBoardActivityB::class.java)
                startActivity(splashIntent)
                finish()
            }

        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").endsWith("monthly") ||
            prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").endsWith("year")
        ) {
            if (m0_2.R) {
                val intent = Intent(this@StartActivity, MainActivityB::class.java)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this@StartActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            val intent = Intent(this@StartActivity, PurchaseActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Posts routing to the main dispatcher through lifecycleScope, so callers on other threads can
     * use it, and it is cancelled if the activity is destroyed first.
     */
    fun launchStartup() {
        lifecycleScope.launch(Dispatchers.Main) {
            navigateToNextScreen()
        }
    }


    /**
     * Passes the policy address in the "privacy_policy" extra to WebViewActivity, without
     * finishing this screen.
     */
    override fun openPrivacyPolicy() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("privacy_policy", "https://yandex.com/legal/audience_tos_ch/")
        startActivity(intent)
    }

    /**
     * A null or disabled result from t_2.F() skips every check and routes at once. Subscribers are
     * logged to both analytics services and then routed. When getStartedAdEnabled is set, an
     * interstitial is shown and routing is left to AdFinishedAction, which is assigned to
     * AdCallbacks.onAdClosed. Otherwise the user is routed directly.
     */
    fun handleGetStartedClick() {

        val premium = t_2.F()

        if (premium != null && premium.enabled) {
            if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").endsWith("monthly") ||
                prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").endsWith("year")
            ) {
                app.util.AppUtils.logEvent("get_started_button_subscribed")
                AppMetrica.getReporter(this, "00000000-0000-0000-0000-000000000000")
                    .reportEvent("get_started_button_subscribed")

                navigateToNextScreen()

            } else if (ViewHelpers.getStartedAdEnabled) {
                app.util.AppUtils.logEvent("get_started_ad_show_called")
                InterstitialHelper.show(this)
                AdCallbacks.onAdClosed = AdFinishedAction(this, 0)
            } else {
                navigateToNextScreen()
                Log.d(TAG, "onCreate: yandex move to next screen")
            }
        } else {
            navigateToNextScreen()
        }
    }


    /**
     * Left empty; the Get Started path continues through AdCallbacks.onAdClosed instead.
     */
    override fun onAdFinished() {
    }
}
