/*
 * Runs the splash screen. While a progress bar fills, it restores subscription state from Play
 * Billing and picks the Yandex or AdMob ad SDK from a Firebase Remote Config flag, or from the
 * device country if the fetch fails. It also starts a flexible in-app update check. AdMob starts
 * only after the consent flow allows ads, and it preloads an interstitial for users without a
 * subscription. Tapping Get Started checks the overlay permission, shows the ready SDK's
 * interstitial, then goes to onboarding, the main screen or the purchase screen; plan state passes
 * between these steps only through the SUBSCRIPTION_PLAN_MONTHLY and SUBSCRIPTION_PLAN_YEARLY
 * preference strings.
 */
package com.example.charginganimation.ui.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.example.charginganimation.App
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityStartBinding
import com.example.charginganimation.extension.getUserCountry
import com.example.charginganimation.extension.setSafeOnClickListener
import com.example.charginganimation.extension.yandexAds
import com.example.charginganimation.new_google_ads_implementation.AdIds
import com.example.charginganimation.new_google_ads_implementation.admobads.AdMobInterstitial
import com.example.charginganimation.new_google_ads_implementation.admobads.AdsManager
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListener
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListenerImplementer
import com.example.charginganimation.new_google_ads_implementation.yandexads.InterstitialYandex
import com.example.charginganimation.new_google_ads_implementation.yandexads.YandexAdsManager
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.VerificationCheck
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.example.charginganimation.ui.privacy.WebViewActivity

class StartActivity : AppCompatActivity() {
    /* Yandex Dialog Listener */
    fun onAboutClicked() {
        // Uses the same "privacy_policy" extra key as privacy(), so WebViewActivity reads either
        // policy link from one key.
        val intent = Intent(this@StartActivity, WebViewActivity::class.java)
        intent.putExtra("privacy_policy", AppUrl.privacy_policy_yandex)
        startActivity(intent)
    }

    fun onAcceptClicked() {}

    /**
     * Assigned in showUserConsent and read again inside its callbacks, so they see the consent
     * state fetched for this activity.
     */
    private var consentInformation: ConsentInformation? = null
    /**
     * Guards MobileAds.initialize. showUserConsent can run its callback more than once per launch,
     * first from stored consent and again after the form or error callback, and getAndSet lets
     * only the first run proceed.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    lateinit var app: App
    lateinit var binding: ActivityStartBinding
    /**
     * Holds the plan strings that restorePurchases writes and that the ad and navigation methods
     * read, plus the "first_time" flag.
     */
    var prefUtil = PrefUtil(this)
    /**
     * Set true when the user accepts the overlay bottom sheet and set false when the update flow
     * returns cancelled or failed.
     */
    private var agreeValue = false
    private var billingClient: BillingClient? = null
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Kept as a field so the instance registered in checkForAppUpdate can be unregistered after
     * the snackbar, after a launch failure, or in onDestroy.
     */
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * Links the request made in startAppUpdateFlexible to the matching branch in onActivityResult.
     */
    private val MY_REQUEST_CODE = 11122
    var TAG = "StartActivity"

    /**
     * The remote flag decides when the fetch succeeds. On failure the device country decides, so a
     * failed fetch on a device reporting "RU" still takes the Yandex path. Each path starts its
     * SDK only if its manager exists and is not yet initialized.
     */
    private fun getRemoteConfig() {
        //firebase remote config

        val firebaseApp = FirebaseApp.initializeApp(this)
        // If no Firebase app is returned, firebaseRemoteConfig is null and the safe-call chain
        // below attaches no listener, so no ad SDK is started from this method.
        val firebaseRemoteConfig = if (firebaseApp != null) {
            FirebaseRemoteConfig.getInstance(firebaseApp)
        } else {
            null
        }
        // Creating an extended library configuration.
        val appMetricaConfig = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()

        // Initializing the AppMetrica SDK.
        AppMetrica.activate(this, appMetricaConfig)

        // Automatic tracking of user activity.
        AppMetrica.enableActivityAutoTracking(application)
        // Within 3600 seconds (one hour) of the last successful fetch, fetchAndActivate returns
        // cached values, so a changed flag can take up to an hour to reach a device.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
        // Passing the activity scopes the listener to it, and Play Services drops such listeners
        // when the activity stops. If the user leaves the splash screen before the fetch ends, the
        // SDK choice is skipped for this launch.
        firebaseRemoteConfig?.fetchAndActivate()?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {

                // A true flag selects Yandex. False, or a key missing from the config (getBoolean
                // then returns false), selects AdMob.
                val updated = firebaseRemoteConfig.getBoolean(getString(R.string.userinrussia))
                if (updated) {
                    analyticsEvent("User_In_Russia", "User_In_Russia_Initializing_Yandex")
                    AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("User_In_Russia_Initializing_Yandex")
                    val yandexAdsManager = YandexAdsManager.getInstance()
                    if (yandexAdsManager != null) {
                        // A manager that already reports Yandex as initialized is left alone, so
                        // yandexAds runs only for an uninitialized SDK.
                        if (yandexAdsManager.isYandexInitializer) {
                            //do nothing
                        } else {

                            //initialize yandex ad sdk
                            yandexAds(prefUtil, this, this.supportFragmentManager)
                        }
                    }
                } else {
                    analyticsEvent("User_Not_In_Russia", "User_Not_In_Russia_Initializing_Admob")
                    AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("User_Not_In_Russia_Initializing_Admob")
                    val adsManager = AdsManager.getInstance()
                    if (adsManager != null) {
                        // adMobInitialize goes through the consent flow and is skipped when
                        // AdsManager already reports AdMob initialized.
                        if (adsManager.isAdmobInitialized()) {
                            // do nothing

                        } else {
                            //initialize Admob ad sdk

                            this.adMobInitialize()

                        }
                    }

                }
            } else {

                // Fallback when the fetch fails: the device country picks the branch, and the two
                // branches mirror the success path above.
                if (this.isUserInRussia(this)) {
                    analyticsEvent("User_In_Russia", "User_In_Russia_Initializing_Yandex")
                    AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("User_In_Russia_Initializing_Yandex")

                    val yandexAdsManager = YandexAdsManager.getInstance()
                    if (yandexAdsManager != null) {
                        if (yandexAdsManager.isYandexInitializer) {
                            //do nothing
                        } else {
                            //initialize yandex ad sdk
                            yandexAds(prefUtil, this, this.supportFragmentManager)

                        }
                    }
                } else {
                    analyticsEvent("User_Not_In_Russia", "User_Not_In_Russia_Initializing_Admob")
                    AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("User_Not_In_Russia_Initializing_Admob")
                    val adsManager = AdsManager.getInstance()
                    if (adsManager != null) {
                        if (adsManager.isAdmobInitialized()) {
                            // do nothing

                        } else {
                            //initialize Admob ad sdk
                            this.adMobInitialize()
                        }
                    }

                }
            }

        }
    }

    /* Admob Sdk Initialize Function */
    private fun adMobInitialize() {
        // All the work runs inside the consent callback, so MobileAds is initialized only after
        // canRequestAds() is true. Without consent nothing here runs.
        showUserConsent {
            // A repeated callback returns here before touching the SDK.
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return@showUserConsent
            }
            MobileAds.initialize(this@StartActivity) { initializationStatus: InitializationStatus? ->
                val adsManager = AdsManager.getInstance()
                // Marks AdMob ready so navigateToMainActivity routes the Get Started tap to
                // interstitialAdmobSet.
                adsManager?.setAdmobInitialized(true)
                // The splash interstitial is requested only when this verification passes.
                // Otherwise AdMob stays initialized but no ad is preloaded.
                if (VerificationCheck.playstoreAppVerfication(this@StartActivity)) {
                    // These strings are read as stored at this moment. restorePurchases runs
                    // asynchronously, so they may not yet hold this launch's billing result. Only
                    // exact, case-sensitive "monthly" or "year" counts as subscribed.
                    if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false) ||
                        prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false)
                    ) {
                        // Subscribed users get no ad
                    } else {
                        analyticsEvent("Adload_called_Splash", "Adload_called_Splash")
                        AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("Adload_called_Splash")
                        // The preloaded ad is what interstitialAdmobSet finds through
                        // AdMobInterstitial.isAlreadyLoaded when Get Started is tapped.
                        AdMobInterstitial.loadInterstitialAd(this@StartActivity,
                            this@StartActivity.supportFragmentManager,
                            AdIds.admobInterstitialIdHome())
                    }
                }
            }
        }
    }

    /**
     * Only the exact code "RU" returns true; any other value, including lowercase "ru", returns
     * false.
     */
    private fun isUserInRussia(context: Context): Boolean {
        // Get the country code of the user
        val countryCode = context.getUserCountry()

        // Check if the country code is for Russia ("RU")
        return countryCode == "RU"
    }


    /* User Gdpr Consent for Admob Sdk Initialization */
    private fun showUserConsent(initAdmob: () -> Unit) {
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // On success, the consent form is shown only if required, and its dismissal runs initAdmob
        // once ads may be requested. The error callback also runs initAdmob when consent stored
        // earlier already allows ads.
        consentInformation?.requestConsentInfoUpdate(
            this,
            params,
            {

                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) {
                    if (consentInformation?.canRequestAds() == true) {
                        initAdmob()
                    }

                }
            },
            {
                if (consentInformation?.canRequestAds() == true) {
                    initAdmob()
                }
            }
        )

        // Also checked at once against consent stored from an earlier session, so a returning
        // user's ads can start without waiting for the network. The flag in adMobInitialize stops
        // this from initializing twice.
        if (consentInformation?.canRequestAds() == true) {
            initAdmob()
        }

    }

    /* User Already purchase Subscription check or restore */
    private fun restorePurchases() {

        // The purchase-update listener is empty, so purchases made while this client is connected
        // are not recorded here. Only the query below writes plan state.
        billingClient = BillingClient
            .newBuilder(this)
            .enablePendingPurchases().setListener { billingResult, mutableList ->

            }.build() // Force initialize the billing client

        val billingClientReference = billingClient
        billingClientReference?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Nothing is queried unless setup returns OK. On any other code, the stored plan
                // strings keep their earlier values.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val queryPurchase = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                    billingClientReference?.queryPurchasesAsync(queryPurchase.build()) { billingResult1, list ->
                        if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK) {
                            // An empty result clears both plans, so a lapsed subscription no
                            // longer counts as subscribed on later checks.
                            if (list.isNotEmpty()) {
                                // Each purchase overwrites the result of the one before it. For
                                // example, a monthly purchase followed by one that matches neither
                                // branch ends with both plans cleared.
                                list.forEach {
                                    // Compares "skus is not empty" with "skus contains the monthly
                                    // id". For a non-empty list this is true only when the monthly
                                    // id is present; for an empty list both sides are false and
                                    // equal, so that purchase also lands here.
                                    if ((it?.skus?.isEmpty()?.not()) == (it?.skus?.contains("charganimation_monthlysub"))) {
                                        prefUtil.setString("SUBSCRIPTION_PLAN_MONTHLY", "monthly")
                                    } else if (((it?.skus?.isEmpty()?.not()) == (it?.skus?.contains("charganimation_yearlysub")))) {
                                        prefUtil.setString("SUBSCRIPTION_PLAN_YEARLY", "year")
                                    } else {
                                        prefUtil.setString("SUBSCRIPTION_PLAN_MONTHLY", "")
                                        prefUtil.setString("SUBSCRIPTION_PLAN_YEARLY", "")
                                    }
                                }

                            } else {
                                prefUtil.setString("SUBSCRIPTION_PLAN_MONTHLY", "")
                                prefUtil.setString("SUBSCRIPTION_PLAN_YEARLY", "")
                            }
                        }
                    }
                }
            }

            // No reconnection is attempted, and the stored plan strings stay as they were.
            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * The binding must exist before startProgress and the click listener touch views.
     * restorePurchases starts before getRemoteConfig, so the billing query runs while ads are set
     * up, but neither step waits for the other.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start)
        binding.activity = this

        restorePurchases()

        prefUtil.setBool("first_time_skip", false)

        // call remote config here for which we need to initialize ads



        getRemoteConfig()

        binding.textGetStarted.setSafeOnClickListener {
            navigateToMain()
        }

        analyticsEvent("User_Entered_Splash", "User_Entered_Splash")

        // Throws ClassCastException if the application object is not an App.
        app = applicationContext as App

        // checkForAppUpdate at once replaces this with a manager built from the application
        // context.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkForAppUpdate()

        // startProgress launches its own IO coroutine in lifecycleScope and returns, so this outer
        // coroutine ends at once. The progress loop is cancelled with the activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Default) {
            startProgress()
        }

        Log.i("theme", "onCreate: ${prefUtil.getBool("first_time", false)}")

        // Check User Darkmode
        checkDarkMode()
    }


    /* Start loading Progress */
    private fun startProgress() {
        // 101 steps of 30 ms take about 3 seconds, then 5 more seconds pass, so Get Started
        // appears about 8 seconds after onCreate. Each view update switches to Main because views
        // may only be changed on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0..100) {
                delay(30)
                // Update the Progressbar and Displays the current progress
                withContext(Dispatchers.Main) {
                    binding.pp.setProgress(i)
                }
            }
            // When Progress reaches maximum delay of 5000ms
            delay(5000)
            withContext(Dispatchers.Main) {
                // Dismiss/Hide the Progressbar
                binding.pp.visibility = View.GONE
                // Displays the Text of loading
                binding.textGetStarted.visibility = View.VISIBLE
                binding.startButton.visibility = View.VISIBLE
            }
        }
    }


    /* Function to handle application navigate to main screens */
    private fun navigateToMain() {
        // Going on requires the draw-over-other-apps permission. Without it, the bottom sheet
        // leads to system settings, and the user must tap Get Started again after granting it,
        // because nothing re-checks on return.
        if (!Settings.canDrawOverlays(this)) {
            showBottomSheetDialog()
        } else {
            navigateToMainActivity()
        }
    }

    /* check for user is first time or not on using application then carry to various screens */
    private fun isFirstTime() {


        // A missing flag reads as false, so onboarding is shown. This class only reads
        // "first_time" and never sets it.
        val checkFirstTime = prefUtil.getBool("first_time", false)
        // Check if app is being used first time
        if (!checkFirstTime) {
            // launch intro for onboarding
            toOnBoardScreen()
        } else {
            moveToActivity()

        }


    }

    /* check for user is subscribed or not if subscribed then carry to main screen  */
    private fun moveToActivity() {
        // Monthly is checked before yearly. Either exact match goes to MainActivity; otherwise the
        // user is sent to PurchaseActivity.
        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false)) {

            toMainActivity()
        } else if (prefUtil.getString(
                "SUBSCRIPTION_PLAN_YEARLY").equals("year", ignoreCase = false)
        ) {
            toMainActivity()
        } else {

            toPurchaseActivity()
        }
    }

    /* To go to Main Activity */
    private fun toMainActivity() {

        val intent = Intent(this@StartActivity, MainActivity::class.java)
        startActivity(intent)
        // finish() takes the splash screen off the back stack, so Back from the next screen does
        // not return here. The other to* methods do the same.
        finish()
    }

    /* Show the interstitial of the initialized ad sdk (yandex or admob), then navigate */
    private fun navigateToMainActivity() {
        // Yandex wins when both managers report initialized. If neither SDK is ready, or a manager
        // is null, the user moves on without an ad.
        val yandexAdsManager = YandexAdsManager.getInstance()
        if (yandexAdsManager != null) {
            if (yandexAdsManager.isYandexInitializer) {
                interstitialAdYandex()
            } else {
                val adsManager = AdsManager.getInstance()
                if (adsManager != null) {
                    if (adsManager.isAdmobInitialized()) {
                        interstitialAdmobSet()
                    } else {
                        isFirstTime()
                    }
                } else {
                    isFirstTime()
                }
            }
        } else {
            val adsManager = AdsManager.getInstance()
            if (adsManager != null) {
                if (adsManager.isAdmobInitialized()) {
                    interstitialAdmobSet()
                } else {
                    isFirstTime()
                }
            } else {
                isFirstTime()
            }
        }


    }

    /*  Function to set interstitial admob ads  */
    private fun interstitialAdmobSet() {
        // Subscribers skip the ad and go straight to isFirstTime. The two subscribed branches
        // differ only in which plan string matched.
        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false)) {
            analyticsEvent("get_started_button_subscribed", "get_started_button_subscribed")
            AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("get_started_button_subscribed")

            isFirstTime()

        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY")
                .equals("year", ignoreCase = false)
        ) {
            analyticsEvent("get_started_button_subscribed", "get_started_button_subscribed")
            AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("get_started_button_subscribed")

            isFirstTime()

        } else {
            if (AdMobInterstitial.isAlreadyLoaded) {
                analyticsEvent("get_started_ad_show_called", "get_started_ad_show_called")
                AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("get_started_ad_show_called")


                // The closed-listener is set right after showInterstitial is called. Both close
                // and failure continue with isFirstTime, so navigation waits for one of these
                // callbacks.
                AdMobInterstitial.showInterstitial(this,
                    this,
                    false,
                    supportFragmentManager)
                InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                    InterstitialClosedListener {
                    override fun onInterstitialClosed() {
                        isFirstTime()
                        Log.d("TAG", "onInterstitialClosed: move to next screen")

                    }

                    override fun onInterstitialFailedToShow() {
                        isFirstTime()
                        Log.d("TAG", "onInterstitialFailedToShow: move to next screen")
                    }
                })


            } else {
                // No ad is ready, so a load starts for a later screen and navigation goes on at
                // once; the user never waits for an ad here.
                AdMobInterstitial.loadInterstitialAd(this,
                    supportFragmentManager,
                    AdIds.admobInterstitialIdHome())
                isFirstTime()
                Log.d("TAG", "onCreate: move to next screen")
            }


        }
    }

    /* Function to set interstitial ads Yandex ad sdk */
    private fun interstitialAdYandex() {

        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", ignoreCase = false)) {
            analyticsEvent("get_started_button_subscribed", "get_started_button_subscribed")
            AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("get_started_button_subscribed")

            isFirstTime()

        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY")
                .equals("year", ignoreCase = false)
        ) {
            analyticsEvent("get_started_button_subscribed", "get_started_button_subscribed")
            AppMetrica.getReporter(applicationContext, "YOUR_APPMETRICA_API_KEY").reportEvent("get_started_button_subscribed")

            isFirstTime()

        } else {
            // Unlike the AdMob path, no load is started when no Yandex interstitial is ready; the
            // user just moves on.
            if (InterstitialYandex.isAlreadyLoadedYandex) {
                analyticsEvent("get_started_ad_show_called", "get_started_ad_show_called")
                // Only analyticsEvent fires for this show; no AppMetrica event is reported here,
                // unlike the AdMob branch.
                InterstitialYandex.showInterstitialYan(this)
                InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                    InterstitialClosedListener {
                    override fun onInterstitialClosed() {
                        isFirstTime()
                        Log.d(TAG, "onInterstitialClosed: yandex move to next screen")
                    }

                    override fun onInterstitialFailedToShow() {
                        isFirstTime()
                        Log.d(TAG, "onInterstitialFailedToShow: yandex move to next screen")
                    }
                })


            } else {
                isFirstTime()
                Log.d(TAG, "onCreate: yandex move to next screen")
            }


        }

    }


    /* Carry to on boarding activity */
    private fun toOnBoardScreen() {
        val intent = Intent(this@StartActivity, OnBoardingActivity::class.java)
        startActivity(intent)
        finish()
    }


    /* To Purchase activity */
    private fun toPurchaseActivity() {
        val intent = Intent(this@StartActivity, PurchaseActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The privacy link dismisses the sheet and opens the policy page. The agree button records
     * agreement, dismisses the sheet and opens the overlay settings.
     */
    private fun showBottomSheetDialog() {
        val dialog =
            BottomSheetDialog(this, R.style.MyTransparentBottomSheetDialogTheme)
        dialog.setContentView(R.layout.bottom_sheet)
        val tv_privacy_policy = dialog.findViewById<TextView>(R.id.tv_privacy_policy)
        tv_privacy_policy?.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
            privacy()
        }
        val agreebtn = dialog.findViewById<TextView>(R.id.agreebtn)
        // ORs the underline flag into the link's current paint flags, so any existing text styling
        // is kept.
        tv_privacy_policy?.paintFlags =
            tv_privacy_policy?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG)
                ?: Paint.UNDERLINE_TEXT_FLAG
        agreebtn?.setOnClickListener {
            agreeValue = true
            if (dialog.isShowing) dialog.dismiss()
            requestPermission()

        }
        dialog.show()


    }

    private fun requestPermission() {
        // Checked again because the permission may have been granted since the sheet opened. The
        // package: URI opens this app's own settings page. If the device has no such screen, the
        // exception is only printed.
        if (!Settings.canDrawOverlays(this)) {
            try {
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun privacy() {
        val intent = Intent(this@StartActivity, WebViewActivity::class.java)
        intent.putExtra("privacy_policy", AppUrl.privacy_policy)
        startActivity(intent)
    }

    private fun checkForAppUpdate() {
        // Only a flexible update is requested, and only when one is available and that type is
        // allowed. The install listener is registered just before the flow starts, so a later
        // finished download triggers the restart snackbar.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        installStateUpdatedListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdateAndUnregister()
        }
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
            ) {
                if (installStateUpdatedListener != null) appUpdateManager?.registerListener(
                    installStateUpdatedListener!!
                )
                startAppUpdateFlexible(appUpdateInfo)
            }
        }
    }

    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {
            // The user's response to this flow arrives in onActivityResult with MY_REQUEST_CODE.
            appUpdateManager?.startUpdateFlowForResult(
                // Pass the intent that is returned by 'getAppUpdateInfo()'.
                appUpdateInfo,
                // Flexible update type.
                AppUpdateType.FLEXIBLE,
                // The current activity making the update request.
                this,
                // Include a request code to later monitor this update request.
                MY_REQUEST_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            // The flow could not be launched, so no download will follow and the listener is
            // removed.
            unregisterInstallStateUpdListener()
        }
    }

    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        val snackbar =
            Snackbar.make(
                findViewById<View>(android.R.id.content)!!,
                getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
        // The snackbar stays until the user acts on it, and Restart calls completeUpdate to
        // install the downloaded update.
        snackbar.setAction(R.string.restart) { view: View? -> appUpdateManager!!.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.purple_200))
        snackbar.show()
        // Unregistered at once because the download has already finished.
        unregisterInstallStateUpdListener()
    }

    /**
     * Run from onResume so that an update which finished downloading while the activity was in the
     * background still shows the restart prompt.
     */
    private fun checkNewAppVersionState() {
        appUpdateManager
            ?.appUpdateInfo
            ?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) popupSnackbarForCompleteUpdateAndUnregister()
            }
    }

    private fun unregisterInstallStateUpdListener() {
        // Called from several places, including onDestroy after the snackbar may already have
        // unregistered. It only checks that both fields are non-null before unregistering.
        if (appUpdateManager != null && installStateUpdatedListener != null) appUpdateManager!!.unregisterListener(
            installStateUpdatedListener!!
        )
    }

    private fun checkDarkMode() {

        // Follows the system dark-mode setting and applies it to this activity right away.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        this.delegate.applyDayNight()
    }

    override fun onDestroy() {
        unregisterInstallStateUpdListener()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        checkNewAppVersionState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the update request code is handled. Cancel and in-app-update failure set agreeValue
        // to false, and any other result leaves it unchanged.
        when (requestCode) {
            MY_REQUEST_CODE -> {
                when (resultCode) {
                    RESULT_CANCELED -> agreeValue = false
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> agreeValue = false
                }
            }
        }
    }
}
