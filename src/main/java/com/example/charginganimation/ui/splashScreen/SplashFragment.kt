/*
 * Runs the app's splash screen: it builds the view binding, styles the views, shows or hides the
 * progress bar from the stored subscription plans, and starts background work that feeds ad state
 * into an observer. Consent and ad set-up happen in stages. requestConsentInfo asks the consent
 * platform for an update, and initializeAds starts the AdMob and AppLovin SDKs only when ads may
 * be requested; otherwise it goes straight to proceedToNext. showGdprDialog sets up Yandex, and
 * the Yandex app-open ad or a MAX interstitial can come before navigateToLanguage. Atomic flags
 * keep the consent request and the GDPR dialog to once per fragment instance. The static
 * AdHelper.appOpenEnabled and appOpenLoadComplete flags link these steps to the ad code.
 */
package com.example.charginganimation.ui.splashScreen

import callbacks.ConsentUpdateListener
import callbacks.YandexInitListener
import ads.AdHelper
import app.nativeads.AdManager
import app.ui.binding.ConstraintListBinding
import app.animation.ui.FunctionDelegateObserver
import com.android.billingclient.api.BillingClient
import adloading.AppOpenLoadListener
import cache.ActionDispatcher
import com.google.android.play.core.appupdate.AppUpdateManager
import app.prefs.PreferenceManager
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.bumptech.glide.Glide
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.ui.dailogScreen.GdprDialogFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.YandexAds
import dagger.hilt.android.AndroidEntryPoint
import app.splash.SplashViewModel
import app.splash.SplashActionHandler
import app.splash.SplashAdEventHandler
import app.splash.AdsInitListener
import app.splash.SplashInitCallback
import app.splash.SplashInitCoroutine
import splash.ProceedToNextJob
import app.splash.RemoteConfigFetcher
import app.util.AppUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {
    /**
     * The ViewModel is scoped to this fragment and created lazily on first access, so it survives
     * configuration changes together with its viewModelScope work.
     */
    val viewModel: SplashViewModel by viewModels()
    /**
     * Stays null until onCreateView finds every required view; all later uses go through ?. so
     * they do nothing without a binding.
     */
    var binding: ConstraintListBinding? = null
    /**
     * When non-null, every onResume asks it for app update info.
     */
    var consentManager: AppUpdateManager? = null
    var initTask: Task<*>? = null
    lateinit var adConfig: BillingClient
    /**
     * getAndSet(true) lets only the first requestConsentInfo call do any work, even if calls race
     * across threads.
     */
    val consentRequested = AtomicBoolean(false)
    /**
     * Registering in a field initializer happens before the fragment is created, which
     * registerForActivityResult requires; the contract launches an IntentSender.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // The update flow's result is not used.
    }
    /**
     * Same once-only guard, for showGdprDialog.
     */
    val yandexDialogShown = AtomicBoolean(false)
    @JvmField var adsInitialized = false
    lateinit var prefManager: PreferenceManager
    var skipInterstitial = false
    /**
     * Kept from onAttach; onViewCreated starts the observer and the init coroutine only when this
     * is non-null.
     */
    var attachedContext: Context? = null
    @JvmField var navigatingToLanguage = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_splash, container, false)

        // Views are looked up in turn; the first one that is missing is reported by name.
        var missingId = R.id.appNameDes
        // In the labeled block, each `?: return@lookup` leaves early with missingId still holding
        // the ID that failed, and the throw after the block names it; if tv_contain_ads is
        // missing, the message carries that ID's resource name. Only a complete lookup reaches the
        // return of the view.
        run lookup@{
            val tv_sub_splash = AppUtils.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.appNameMain
            val tv_main_splash = AppUtils.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.banner_Ad_splash_second
            val banner_Ad_splash_second =
                AppUtils.findChildViewById(missingId, view) as MaterialCardView? ?: return@lookup
            missingId = R.id.banner_main_container_bottom
            val banner_main_container_bottom =
                AppUtils.findChildViewById(missingId, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.banner_splash_Frame
            val banner_splash_Frame = AppUtils.findChildViewById(missingId, view) as FrameLayout? ?: return@lookup
            missingId = R.id.imageView2
            val imageView = AppUtils.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_splash_main
            val iv_splash_main =
                AppUtils.findChildViewById(missingId, view) as LottieAnimationView? ?: return@lookup
            missingId = R.id.layoutStart
            val layoutStart = AppUtils.findChildViewById(missingId, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.progress_horizontal
            val progress_horizontal = AppUtils.findChildViewById(missingId, view) as ProgressBar? ?: return@lookup
            missingId = R.id.sc_main_container
            val sc_main_container = AppUtils.findChildViewById(missingId, view) as ScrollView? ?: return@lookup
            missingId = R.id.start_button
            val start_button = AppUtils.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.sv_main
            val sv_main = AppUtils.findChildViewById(missingId, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.text_get_started
            val text_get_started = AppUtils.findChildViewById(missingId, view) as ImageView? ?: return@lookup
            missingId = R.id.tv_contain_ads
            val tv_contain_banner = AppUtils.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.tv_loading_banner
            val adLoadingText = AppUtils.findChildViewById(missingId, view) as TextView? ?: return@lookup

            // The inflated root is cast to ConstraintLayout, so fragment_splash's root must be
            // one, or a ClassCastException is thrown.
            binding = ConstraintListBinding(
                view as ConstraintLayout,
                tv_sub_splash,
                tv_main_splash,
                banner_Ad_splash_second,
                banner_main_container_bottom,
                banner_splash_Frame,
                imageView,
                progress_horizontal,
                start_button,
                text_get_started,
                tv_contain_banner,
                adLoadingText
            )

            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-enabled on every view creation; loadAppOpenAd does nothing while this is false, and
        // showInterstitialOrNavigate clears it before an interstitial.
        AdHelper.appOpenEnabled = true
        AppUtils.logEvent(
            "User_Entered_Splash"
        )


        // setFont falls back to sans serif when the font can't be loaded.
        binding?.let { it.titleText.setFont(R.font.next_regular) }
        binding?.let { it.subtitleText.setFont(R.font.next_regular) }


        binding?.let { it.startButton.setFont(R.font.next_medium) }


        val context = attachedContext
        if (context != null) {
            // Bound to viewLifecycleOwner, so the observer stops getting updates once the view is
            // destroyed, even if the fragment lives on.
            viewModel.adState.observe(
                viewLifecycleOwner,
                FunctionDelegateObserver(ActionDispatcher(16, this, context), 8)
            )

            // Runs on the IO dispatcher in the fragment's lifecycleScope, so it is cancelled when
            // the fragment is destroyed.
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(Dispatchers.IO, block = SplashInitCoroutine(this, context, null) as suspend CoroutineScope.() -> Unit)
        }

        // Runs in viewModelScope, so the fetch continues across view re-creation and stops only
        // when the ViewModel is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { RemoteConfigFetcher(viewModel).fetch() }


        // These three values are written each time the view is created, whatever they held before.
        prefManager.putBoolean("first_time_language", true)
        prefManager.putBoolean("first_time_skip", false)
        prefManager.putBoolean("first_time_interstitial_ads_premium_screen", false)


        // Premium users are those with a monthly or yearly subscription plan.
        if (prefManager.getString(
                "SUBSCRIPTION_PLAN_MONTHLY"
            ).contains("monthly", false)
        ) {
            g_2.n = true
        } else {
            if (prefManager.getString(
                    "SUBSCRIPTION_PLAN_YEARLY"
                ).contains("year", false)
            ) {
                g_2.n = true
            } else {
                g_2.n = false
            }
        }
        // The progress bar shows only when neither stored plan string matched.
        if (!g_2.n) {
            binding?.let { it.progressHorizontal.visibility = View.VISIBLE }
        } else {
            binding?.let { it.progressHorizontal.visibility = View.GONE }

        }


        binding?.let {
            AppUtils.setClickAction(it.startButton, "start_screen_btn_get_started_clicked", SplashActionHandler(this, 1))
        }

        // A failing Glide load is printed and ignored, so view setup still finishes.
        // Glide.with(this) ties the request to this fragment's lifecycle.
        try {
            binding?.let { Glide.with(this).load(R.drawable.ic_splash_bg).into(it.iconView) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Everything here depends on canRequestAds. When it is true, AppLovin's consent flag is set
     * from that same check, so it is true in this branch. AdMob is then started, followed by
     * AppLovin with MAX mediation, and SplashInitCallback receives AppLovin's completion. When it
     * is false, no SDK starts and the flow moves on through proceedToNext.
     */
    fun initializeAds(contextt: Context) {
        if (UserMessagingPlatform.getConsentInformation(contextt).canRequestAds()) {
            AppLovinPrivacySettings.setHasUserConsent(
                UserMessagingPlatform.getConsentInformation(contextt).canRequestAds()

            )
            MobileAds.initialize(contextt, AdsInitListener())
            Log.e("CONSENT", "admob call")
            try {
                val initConfig =
                    AppLovinSdkInitializationConfiguration.builder(
                        "YOUR_APPLOVIN_SDK_KEY",
                        contextt
                    ).setMediationProvider(
                        AppLovinMediationProvider.MAX
                    ).build()

                AppLovinSdk.getInstance(contextt).initialize(initConfig,
                    SplashInitCallback(this, contextt)
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("CONSENT", "Cannot request ads yet")
            proceedToNext()
        }


    }

    /**
     * Runs on every resume, so the success handler can fire once per resume while consentManager
     * is set.
     */
    override fun onResume() {
        super.onResume()
        consentManager?.appUpdateInfo
            ?.addOnSuccessListener { SplashActionHandler(this, 0)(it) }

    }

    /**
     * Works only on the first call per instance. The dialog appears only when "user_consent" is
     * false. Yandex gets the consent value read before the dialog, so that value is false whenever
     * the dialog is shown, and checkYandexCMP updates it later. Yandex is initialized whether or
     * not the dialog appears.
     */
    fun showGdprDialog(context: Context) {
        if (!yandexDialogShown.getAndSet(true)) {
            Log.d("TAGYANDEx", "yandexDialog: ")
            val prefManager1 = prefManager
            val fragmentManager = childFragmentManager
            val isPrivacyAccepted = prefManager1.getBoolean("user_consent", false)

            if (!isPrivacyAccepted) {
                val dialog = GdprDialogFragment()
                dialog.splashFragment = this
                // Showing a dialog after the state is saved throws IllegalStateException. The
                // check skips that case, and the catch covers a race between the check and show.
                if (!fragmentManager.isStateSaved) {
                    try {
                        dialog.show(fragmentManager, context.resources.getString(R.string.custom_dialog_fragment))
                    } catch (e: IllegalStateException) {
                        e.message?.let {
                            Log.w("TAG", it)
                        }
                    }
                } else {

                    Log.w("TAG", context.resources.getString(R.string.cannot_show_dialog_fragment_state_is_saved_considering_alternative_strategies))
                }
            }

            YandexAds.setUserConsent(isPrivacyAccepted)


            YandexAds.initialize(context, YandexInitListener(2, context, prefManager1))
        }
    }


    /**
     * Hides three views of the binding; does nothing when the binding is null.
     */
    fun hideViews() {
        binding?.rootLayout?.visibility = View.GONE
        binding?.containerView?.visibility = View.GONE
        binding?.listView?.visibility = View.GONE

    }


    /**
     * Navigation throws if the fragment isn't added, or if the action doesn't belong to the
     * current destination. Checking for splashFragment also means a second call after navigating
     * does nothing.
     */
    fun navigateToLanguage() {
        if (!isAdded) return
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.splashFragment) {
            activity ?: return
            if (!activity!!.isFinishing) {
                navigatingToLanguage = true
                navController.navigate(R.id.action_splashFragment_to_languageFragment, null)
            }
        }
    }


    /**
     * Launched on the main dispatcher, so callers such as SDK callbacks may run on any thread; the
     * job is cancelled with the fragment.
     */
    fun proceedToNext() {
        lifecycleScope.launch(Dispatchers.Main, block = ProceedToNextJob(this))

    }

    /**
     * With skipInterstitial set, the flow goes straight to navigation. Otherwise the AdManager
     * singleton is created lazily and its interstitialEnabled decides. When an interstitial is
     * chosen, app-open ads are turned off first so loadAppOpenAd won't run alongside it.
     */
    fun showInterstitialOrNavigate() {
        val shouldShowInterstitial = if (skipInterstitial) {
            false
        } else {
            if (AdManager.instance == null) {
                AdManager.instance = AdManager()
            }
            AdManager.instance?.interstitialEnabled == true
        }

        if (shouldShowInterstitial) {
            AdHelper.appOpenEnabled = false
            // Without an activity, neither the interstitial nor navigation happens here.
            activity?.let {
                AppUtils.handleApplyButton(it, prefManager, "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", false, false, SplashAdEventHandler(this, 4)
                )
            }
        } else {
            navigateToLanguage()
        }
    }


    /**
     * The flag is set before the activity check, so a call made while detached uses up the single
     * attempt. The update's success and failure results go to the two listeners passed below.
     */
    fun requestConsentInfo(context: Context) {
        if (!consentRequested.getAndSet(true)) {
            val params = ConsentRequestParameters.Builder().build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(context)

            activity?.let { activity ->
                consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    ConsentUpdateListener(activity, this, context, 11),
                    SplashInitCallback(this, context)
                )
            }
        }
    }


    /**
     * ResourcesCompat.getFont throws when the font can't be retrieved, and requireContext throws
     * when the fragment is detached; either case leaves the text in sans serif.
     */
    fun TextView.setFont(font: Int) {
        try {
            val typeface = ResourcesCompat.getFont(requireContext(), font)
            this.typeface = typeface
        } catch (e: Exception) {
            this.typeface = Typeface.SANS_SERIF
        }
    }



    /**
     * The handlers are built before the enabled check, but no load starts while app-open ads are
     * disabled. A successful load calls showAppOpenAd with the same activity.
     */
    fun loadAppOpenAd(activity: FragmentActivity) {
        val onError = SplashAdEventHandler(this, 0)
        val onLoaded = { showAppOpenAd(activity) }

        if (!AdHelper.appOpenEnabled) return

        val loader = AppOpenAdLoader(activity)
        loader.loadAd(
            AdRequest.Builder("YOUR_YANDEX_AD_UNIT_ID").build(), (AppOpenLoadListener(15, onLoaded, onError))
        )
    }

    // The GDPR dialog's Accept has stored the user's consent: Yandex gets it.
    fun checkYandexCMP() {
        YandexAds.setUserConsent(prefManager.getBoolean("user_consent", false))
    }

    // The Yandex app-open ad has loaded: it shows at once, and its dismissal moves on to the
    // language screen.
    fun showAppOpenAd(activity: FragmentActivity) {
        AppUtils.logEvent("open_ad_yandex_Loaded")
        appOpenLoadComplete = true
        // appOpenLoadComplete is already true even when the activity is finishing or destroyed and
        // nothing is shown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val onDismissed = SplashAdEventHandler(this, 1)
            val onFailedToShow = SplashAdEventHandler(this, 2)
            val onShown = SplashAdEventHandler(this, 3)
            // When no ad object is stored, nothing is shown and none of the three handlers runs
            // from here.
            val appOpenAd = AdHelper.appOpenAd
            if (appOpenAd != null) {
                // The listener is set before show so that shown, failed-to-show and dismissed
                // events reach their handlers; clicks and impressions are ignored.
                appOpenAd.setAdEventListener(object : AppOpenAdEventListener {
                    override fun onAdShown() = onShown()
                    override fun onAdFailedToShow(adError: AdError) = onFailedToShow()
                    override fun onAdDismissed() = onDismissed()
                    override fun onAdClicked() {}
                    override fun onAdImpression(impressionData: ImpressionData?) {}
                })
                appOpenAd.show(activity)
                // Cleared right after show, so a given ad object is shown at most once.
                AdHelper.appOpenAd = null
            }
        }
    }

    companion object {
        // Set once a Yandex app-open ad has loaded; the GDPR dialog reads it.
        @JvmField var appOpenLoadComplete = false
    }
}
