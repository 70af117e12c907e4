/*
 * Runs the onboarding pager. onCreate inflates the layout, checks that each required child view
 * exists and builds the binding. It then picks three or four pages, with matching title and
 * description arrays, based on premium state, the Yandex manager's isEnabled flag and remote
 * config. updateDotsAndText redraws the indicator and texts for a given position. loadBannerAd and
 * loadInterstitialAd show, load or hide the ad slots, and they share the shouldLoadNativeAd flag
 * with a polling coroutine. Hilt component setup runs at the start of onCreate and is cleared in
 * onDestroy.
 */
package com.example.charginganimation.ui.activities.onBoardViewPager

import adcallbacks.NativeAdListener
import admob.BannerAdManager
import admob.NativeAdLoader
import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import callbacks.PageChangeCallback
import com.example.charginganimation.R
import com.example.charginganimation.ui.activities.mainActivityA.MainActivity
import com.example.charginganimation.ui.activities.mainActivityB.MainActivityB
import com.example.charginganimation.ui.activities.onBoard.NativeAdFragment
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.card.MaterialCardView
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import config.RemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.ActivityOnBoardViewPagerBinding
import hilt.ContextAvailableListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import listeners.ClickHandler
import nativestyle.NativeAdStyle
import onboarding.OnBoardAction
import onboarding.OnBoardAdCallback
import onboarding.OnBoardPagerAdapter
import preferences.PrefUtil
import premium.PremiumUtils
import utils.Extensions
import yandex.YandexAdManager
import yandex.YandexNativeAdLoader

/**
 * Hilt entry point; injection lookups go through componentManager(), which builds the component
 * manager lazily.
 */
@AndroidEntryPoint
class OnBoardActivityViewPager : AppCompatActivity, GeneratedComponentManagerHolder {
    /**
     * Set in injectAndCreate only when the application is a GeneratedComponentManager, and stays
     * null otherwise, which onDestroy allows for.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null
    /**
     * Volatile so that the unsynchronized first null check in componentManager sees a manager that
     * another thread has published.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    /**
     * Null until onCreate builds it. Every use goes through ?., so calls made before then do
     * nothing.
     */
    var binding: ActivityOnBoardViewPagerBinding? = null
    /**
     * Parallel to fragments: titles[i] and descriptions[i] are shown for page i, so both arrays
     * must be as long as fragments or updateDotsAndText reads out of bounds.
     */
    var titles: Array<String>? = null
    var descriptions: Array<String>? = null

    /**
     * Monitor used only by the locked second check in componentManager.
     */
    val lock = Any()
    var injected = false
    val prefs: PrefUtil
    /**
     * Starts true and is cleared either after one banner request in loadBannerAd or by the polling
     * coroutine; once it is false, neither path acts again.
     */
    var shouldLoadNativeAd = true
    /**
     * Empty until onCreate fills it; its size sets the number of indicator dots.
     */
    var fragments: List<Fragment> = emptyList()

    /**
     * Registers the context-available listener and creates prefs during construction, before any
     * lifecycle callback runs.
     */
    constructor() : super() {
        addOnContextAvailableListener(ContextAvailableListener(this, 7))
        prefs = PrefUtil(this, 2)
    }

    /**
     * Double-checked locking: the manager is checked once without the lock and again inside it, so
     * two racing threads create only one manager. The !! holds because this class never sets the
     * field back to null.
     */
    override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Must be the first step of onCreate. It runs the superclass onCreate, then keeps Hilt's
     * saved-state holder and, if that holder is invalid, gives it defaultViewModelCreationExtras
     * so view models can be created.
     */
    fun injectAndCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val savedStateHandleHolder = componentManager().savedStateHandleHolder
            this.savedStateHandleHolder = savedStateHandleHolder
            if (savedStateHandleHolder.isInvalid) {
                savedStateHandleHolder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    // Ignores the system font scale so the layouts keep their designed text size
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1.0f
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    /**
     * Clears the saved-state holder after superclass teardown; the ?. covers the case where
     * injectAndCreate skipped the Hilt branch.
     */
    override fun onDestroy() {
        super.onDestroy()
        val savedStateHandleHolder = savedStateHandleHolder
        savedStateHandleHolder?.clear()
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the default factory in Hilt's activity factory so that view models requested here
     * receive their dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this, super.defaultViewModelProviderFactory
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inflated with no parent; the cast below requires the layout root to be a
        // ConstraintLayout or it throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_on_board_view_pager, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val adsContainerBanner = requireChildView<ConstraintLayout>(R.id.ads_container_banner)
        val appOpenBg = requireChildView<FrameLayout>(R.id.appOpenBg)
        val btnDone = requireChildView<ImageView>(R.id.btn_done)
        val btnGotIt = requireChildView<ImageView>(R.id.btn_got_it)
        // These lookups only confirm that the views exist, because the binding constructor takes
        // no argument for cl, constraintLayout3, the fragment container or the scroll view.
        requireChildView<ConstraintLayout>(R.id.cl)
        requireChildView<ConstraintLayout>(R.id.constraintLayout3)
        val cvMain = requireChildView<CardView>(R.id.cv_main)
        val description = requireChildView<TextView>(R.id.description)
        val flBannerOnBoard = requireChildView<LinearLayout>(R.id.fl_banner_OnBoard)
        requireChildView<FragmentContainerView>(R.id.fragment_container_view)
        val layoutDots = requireChildView<LinearLayout>(R.id.layoutDots)
        val mainAdsContainers = requireChildView<ConstraintLayout>(R.id.main_ads_containers)
        val mcvBannerOnBoard = requireChildView<MaterialCardView>(R.id.mcv_banner_onBoard)
        val nativeAdContainerOnboard = requireChildView<MaterialCardView>(R.id.native_ad_container_onboard)
        val nativeYandexAds = requireChildView<NativeBannerView>(R.id.native_yandex_ads)
        val nativeYandexContainer = requireChildView<MaterialCardView>(R.id.native_yandex_container)
        val ntAdLayoutOnboard = requireChildView<TemplateView>(R.id.nt_ad_layout_onboard)
        requireChildView<ScrollView>(R.id.sc_view_main)
        val titleView = requireChildView<TextView>(R.id.title)
        val tvDone = requireChildView<TextView>(R.id.tv_done)
        val tvLoadingBanner = requireChildView<TextView>(R.id.tv_loading_banner)
        val tvLoadingLanguageYandex = requireChildView<TextView>(R.id.tv_loading_language_yandex)
        val tvLoadingOnboard = requireChildView<TextView>(R.id.tv_loading_onboard)
        val viewPager = requireChildView<ViewPager2>(R.id.view_pager)

        val root = view as ConstraintLayout
        binding = ActivityOnBoardViewPagerBinding(
            root, adsContainerBanner, appOpenBg, btnDone, btnGotIt, cvMain,
            description, flBannerOnBoard, layoutDots, mainAdsContainers, mcvBannerOnBoard,
            nativeAdContainerOnboard, nativeYandexAds, nativeYandexContainer, ntAdLayoutOnboard, titleView,
            tvDone, tvLoadingBanner, tvLoadingLanguageYandex, tvLoadingOnboard, viewPager
        )
        setContentView(root)

        binding?.root?.let { Extensions.applyWindowInsets(it) }

        AnalyticsLogger.logEvent("User_Entered_Onboard_screen", "User_Entered_Onboard_screen")
        // Premium users always get the three plain pages and no banner request.
        val isPurchased = PremiumUtils.isPremium(prefs)

        if (!isPurchased) {
            // Creates the shared manager if needed so that isEnabled can be read; the same check
            // is repeated before loadInterstitialAd.
            if (YandexAdManager.instance == null) {
                YandexAdManager.instance = YandexAdManager()
            }
            val isOnboardingInterstitialAdAvailable = YandexAdManager.instance?.isEnabled
            // Four pages only when not premium, Yandex isEnabled is exactly false and
            // showOnboardNativeFragment is true; NativeAdFragment is then at index 1. Every other
            // combination gives First, Second, Third.
            fragments =
                if (isOnboardingInterstitialAdAvailable == false) {
                    if (RemoteConfig.showOnboardNativeFragment) {
                        listOf(
                            FirstOnBoardFragment(),
                            NativeAdFragment(this),
                            SecondOnBoardFragment(),
                            ThirdOnBoardFragment()
                        )
                    } else {
                        listOf(
                            FirstOnBoardFragment(), SecondOnBoardFragment(), ThirdOnBoardFragment()
                        )
                    }

                } else {
                    listOf(
                        FirstOnBoardFragment(), SecondOnBoardFragment(), ThirdOnBoardFragment()
                    )
                }

        } else {
            fragments =
                listOf(
                    FirstOnBoardFragment(), SecondOnBoardFragment(), ThirdOnBoardFragment()
                )
        }
        // The four-page arrays repeat the wallpaper strings at indices 1 and 2, so the native-ad
        // page shows the same text as the Second page after it.
        if (fragments.size == 4) {
            titles = arrayOf(
                getString(R.string.easy_to_use),
                getString(R.string.mesmerizing_wallpapers),
                getString(R.string.mesmerizing_wallpapers),
                getString(R.string.draw_over_other_apps_settings)
            )
            descriptions = arrayOf(
                getString(R.string.easy_to_use_desccription),
                getString(R.string.set_mesmerizing_wallpaper_on_your_screen),
                getString(R.string.set_mesmerizing_wallpaper_on_your_screen),
                getString(R.string.draw_over_other_apps_settings_description)
            )
        } else {
            titles = arrayOf(
                getString(R.string.easy_to_use),
                getString(R.string.mesmerizing_wallpapers),
                getString(R.string.draw_over_other_apps_settings)
            )
            descriptions = arrayOf(
                getString(R.string.easy_to_use_desccription),
                getString(R.string.set_mesmerizing_wallpaper_on_your_screen),
                getString(R.string.draw_over_other_apps_settings_description)
            )
        }
        // Draws position 0 before the adapter is attached; titles, descriptions and fragments must
        // already be filled at this point.
        updateDotsAndText(0)
        val adapter = OnBoardPagerAdapter(this, fragments, this)
        binding?.viewPager?.adapter = adapter

        binding?.viewPager?.registerOnPageChangeCallback(PageChangeCallback(this, 3))
        binding?.btnGotIt?.setOnClickListener(ClickHandler(this, 13))
        binding?.let {
            // The Done label logs the event onboarding_btn_Done through setOnClickWithEvent.
            Extensions.setOnClickWithEvent(it.tvDone, "onboarding_btn_Done", OnBoardAction(this, 1))
        }

        // Polls every 5 seconds until lifecycleScope is cancelled on destroy. On the first tick
        // where shouldLoadNativeAd is still true and showOnboardNativeFragment is false, it clears
        // the flag and hides the AdMob native container; later ticks do nothing.
        lifecycleScope.launch {
            while (isActive) {
                delay(5000L)
                if (shouldLoadNativeAd) {
                    if (!RemoteConfig.showOnboardNativeFragment) {
                        shouldLoadNativeAd = false
                        hideNativeAdView()
                    }
                }
            }
        }

        // loadBannerAd also checks showOnboardBanner, so this early hide and its own fallback lead
        // to the same visibility.
        if (!RemoteConfig.showOnboardBanner) {
            hideBannerAds()
        }

        if (!isPurchased) {
            loadBannerAd()
        } else {
            hideBannerAds()
        }

        if (YandexAdManager.instance == null) {
            YandexAdManager.instance = YandexAdManager()
        }
        // Only an enabled Yandex manager triggers loadInterstitialAd here. Otherwise the native
        // slots keep their layout visibility, except for what the polling coroutine hides.
        val isOnboardingInterstitialAdAvailable = YandexAdManager.instance?.isEnabled
        if (isOnboardingInterstitialAdAvailable == true) {
            loadInterstitialAd()
        }

    }

    /**
     * Rebuilds the indicator from scratch on each call. It removes the old dots, adds
     * fragments.size dots of 15x15 px with 10 px margins, then widens the dot at position to
     * 65x15. For example, with three pages and position 1 the widths are 15, 65, 15. position must
     * be valid for titles, descriptions and dots.
     */
    fun updateDotsAndText(position: Int) {
        binding?.title?.text = titles?.get(position)
        binding?.description?.text = descriptions?.get(position)
        val dots = arrayOfNulls<ImageView>(fragments.size)
        binding?.layoutDots?.removeAllViews()
        for (i in dots.indices) {
            dots[i] = ImageView(applicationContext)
            val DotParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams(15, 15))
            DotParams.setMargins(10, 10, 10, 10)
            dots[i]?.layoutParams = DotParams
            dots[i]?.setImageResource(R.drawable.shape_circle)
            dots[i]?.setColorFilter(
                resources.getColor(R.color.dull_color),
                PorterDuff.Mode.SRC_IN
            )
            binding?.layoutDots?.addView(dots[i])
        }
        // Guards the index below when fragments is empty; the texts above have already been set by
        // then.
        if (dots.isEmpty()) return
        dots[position]?.setImageResource(R.drawable.shape_circle)
        val dotOnParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams(65, 15))
        dotOnParams.setMargins(10, 10, 10, 10)
        dots[position]?.layoutParams = dotOnParams
        dots[position]?.setColorFilter(
            resources.getColor(R.color.dull_color), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Treats the user as ad-free when the stored monthly plan contains "monthly" or the yearly
     * plan contains "year", compared case-sensitively. Otherwise the banner shows only if remote
     * config allows it, the network is up and the banner manager is enabled; every other path ends
     * in hideBannerAds.
     */
    fun loadBannerAd() {
        val isNotAds = prefs.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly", false) ||
                prefs.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year", false)

        if (isNotAds) {
            hideBannerAds()
        } else {
            if (RemoteConfig.showOnboardBanner && Extensions.isNetworkAvailable(this)) {
                if (BannerAdManager.instance == null) {
                    BannerAdManager.instance = BannerAdManager()
                }
                val isBannerOnboardingAdLoaded = BannerAdManager.instance?.isEnabled == true
                if (isBannerOnboardingAdLoaded) {

                    binding?.adsContainerBanner?.visibility = View.VISIBLE
                    binding?.mcvBannerOnBoard?.visibility = View.VISIBLE

                    // The banner request is sent only while shouldLoadNativeAd is true, and the
                    // flag is cleared afterwards. A later call therefore shows the containers
                    // without requesting again, and the polling coroutine stops acting.
                    if (shouldLoadNativeAd) {
                        binding?.let {
                            val bannerContainer: LinearLayout = it.flBannerOnBoard
                            if (BannerAdManager.instance == null) {
                                BannerAdManager.instance = BannerAdManager()
                            }
                            BannerAdManager.instance?.loadBanner(
                                this,
                                bannerContainer,
                                OnBoardAdCallback(this, 0)
                            )
                        }
                        shouldLoadNativeAd = false
                    }
                    // Returning here keeps the containers that were just made visible from being
                    // hidden by the fallback below.
                    return
                }
            }
            hideBannerAds()
        }
    }

    /**
     * Fills the native slots. Ad-free users, disabled showOnboardNative or no network hide all of
     * them. An enabled Yandex manager loads into nativeYandexAds; otherwise the AdMob native path
     * runs if the banner manager is enabled.
     */
    fun loadInterstitialAd() {
        val isNotAds = prefs.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly", false) ||
                prefs.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year", false)

        if (isNotAds) {

            hideNativeAdView()
            hideAdViews()

        } else {

            if (RemoteConfig.showOnboardNative && Extensions.isNetworkAvailable(
                    this
                )
            ) {

                if (YandexAdManager.instance == null) {
                    YandexAdManager.instance = YandexAdManager()
                }
                val isInterstitialOnboardingAdLoaded = YandexAdManager.instance?.isEnabled == true
                if (isInterstitialOnboardingAdLoaded) {
                    // Hides the AdMob native container before the Yandex request so that only the
                    // Yandex slot can show.
                    hideNativeAdView()

                    YandexNativeAdLoader()
                        .loadNativeAd(
                            this,
                            binding?.nativeYandexAds,
                            OnBoardAdCallback(
                                this,
                                1
                            ),
                            OnBoardAdCallback(
                                this,
                                2
                            )
                        )


                } else {
                    if (BannerAdManager.instance == null) {
                        BannerAdManager.instance = BannerAdManager()
                    }
                    val isBannerNativeAdLoaded = BannerAdManager.instance?.isEnabled == true
                    if (isBannerNativeAdLoaded) {
                        // Hides the Yandex views before the AdMob path so that only one native
                        // slot shows.
                        hideAdViews()

                        val nativeAdLoader = NativeAdLoader()
                        // The style paints the ad background with main_bg_color from the current
                        // theme and is passed to the listener.
                        val placeholder = NativeAdStyle()
                        placeholder.background = ColorDrawable(
                            resources.getColor(
                                R.color.main_bg_color,
                                theme
                            )
                        )
                        if (!nativeAdLoader.isLoading) {
                            // The container and its loading label become visible only when the
                            // request actually starts.
                            binding?.mainAdsContainers?.visibility = View.VISIBLE
                            binding?.nativeAdContainerOnboard?.visibility = View.VISIBLE
                            binding?.tvLoadingOnboard?.visibility = View.VISIBLE
                            nativeAdLoader.load(
                                this,
                                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                NativeAdListener(
                                    14,
                                    this, placeholder
                                ),
                                OnBoardAction(
                                    this, 0
                                )
                            )
                        }
                    } else {
                        hideNativeAdView()
                    }

                }
            } else {
                hideNativeAdView()
                hideAdViews()
            }
        }

    }

    fun hideBannerAds() {
        binding?.adsContainerBanner?.visibility = View.GONE
        binding?.mcvBannerOnBoard?.visibility = View.GONE
    }

    fun hideNativeAdView() {
        binding?.nativeAdContainerOnboard?.visibility = View.GONE
    }

    fun hideAdViews() {
        // The Yandex container becomes INVISIBLE and keeps its layout space, while the ad view and
        // its loading label are removed with GONE.
        binding?.nativeYandexContainer?.visibility = View.INVISIBLE
        binding?.nativeYandexAds?.visibility = View.GONE
        binding?.tvLoadingLanguageYandex?.visibility = View.GONE
    }

    /**
     * Starts MainActivityB or MainActivity depending on remote config, then finishes this activity
     * on both paths so that Back does not return to onboarding.
     */
    fun navigateToMainActivity() {
        if (RemoteConfig.useMainActivityB) {
            startActivity(Intent(this, MainActivityB::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    companion object {
        const val startPosition = 0
    }

}
