/*
 * Runs a dashboard screen: it builds its view binding by hand from the inflated layout, fills
 * lists from four fragment-scoped view models, shows banner and native ads unless the user is
 * subscribed, and turns taps into navigation. Battery, alarm and arrow taps go through
 * showAdThenDispatch, which decides whether an interstitial runs first, then through
 * handleNavigation to one of the navigateTo methods. Each navigateTo method navigates only while
 * this fragment is the current destination. Subscription state is read from the "my_prefs"
 * preferences in several places, and each read writes its result to g_2.n. The binding exists only
 * between onCreateView and onDestroyView, so later callbacks reach the views through nullable
 * access and do nothing once the view is gone.
 */
package com.example.charginganimation.ui.dashBoardScreenb

import android.Manifest
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.animation.ui.AnimationsViewModel
import ads.AdHolder
import app.navigation.BackPressHandler
import app.dashboard.ui.DashBoardBLoadCoroutine
import downloads.DownloadAnimationViewModel
import com.airbnb.lottie.LottieAnimationView
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bumptech.glide.InterstitialLoader
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.google.android.material.card.MaterialCardView
import common.MoreAppViewBinding
import app.dashboard.ui.PopularAnimationCallback
import app.dashboard.ui.CategoryAdapter
import app.dashboard.ui.DashBoardBCallback
import app.dashboard.ui.FunctionObserverAdapter
import app.dashboard.ui.MultiViewAdapter
import app.dashboard.ui.NotificationPopupCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard.ui.PopularAnimationViewModel
import databinding.DashBoardBBinding
import app.lambdas.PersonItemBinding
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loaders.ArrayUtils
import app.language.WallpaperLiveItem
import app.ads2.NativeAdHolder
import app.ads2.NativeAdCallback
import okhttp3.Headers
import app.prefs.PreferenceManager
import app.config.AppAdSettings
import app.util.AppUtils.handleApplyButton
import app.util.AppUtils.isNetworkAvailable
import app.util.logEvent
import app.util.setClickAction
import app.wallpaper.download.WallpaperViewModel
import javax.inject.Inject

@AndroidEntryPoint
class DashBoardBFragment : Hilt_DashBoardBFragment() {
    /**
     * Assigned in onCreateView and cleared in onDestroyView; every access goes through ?. so
     * observers and ad callbacks that fire after the view is gone change nothing.
     */
    var binding: DashBoardBBinding? = null

    @Inject
    lateinit var prefManager: PreferenceManager

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes; this
     * DownloadAnimationViewModel's itemsLiveData feeds DashBoardBCallback(this, 3).
     */
    private val dashboardViewModel : DownloadAnimationViewModel by viewModels()

    /**
     * PopularAnimationViewModel: seeded with the three wallpaper categories, and used for the
     * popular animation request, its animations list and its animBoolean loading flag.
     */
    private val mainViewModel : PopularAnimationViewModel by viewModels()

    /**
     * AnimationsViewModel: loads premium animations when online or local animations when offline,
     * and publishes them through animationsLiveData.
     */
    private val downloadViewModel : AnimationsViewModel by viewModels()

    /**
     * WallpaperViewModel: loadWallpapers fills the wallpapers LiveData observed in onViewCreated.
     */
    private val popularViewModel: WallpaperViewModel by viewModels()

    val wallpaperItems = ArrayList<Any>()
    val animationItems = ArrayList<Any>()
    val pendingItems   = ArrayList<Any>()
    val popularItems   = ArrayList<Any>()

    // The lists' adapters, set by DashBoardBCallback.
    var adapterForWallpaper: MultiViewAdapter? = null
    var adapter: CategoryAdapter? = null

    /**
     * Holds the x-signature and x-timestamp headers built in onViewCreated; because it is
     * lateinit, reading it before then, or after a run where context was null, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headersForGlide: Headers

    /**
     * Connectivity snapshot taken once in onViewCreated; it is not updated when the network
     * changes later.
     */
    var isConnected = false

    // Odd counts show an interstitial before navigating, even counts navigate directly
    private var adClickCount = 1

    /**
     * Created in onViewCreated from the host activity and the preference manager; stays null if no
     * activity is attached at that point.
     */
    @JvmField var adHelper: PersonItemBinding? = null
    /**
     * Set in onAttach; onResume and onViewCreated read it to reach preferences, strings and the
     * permission check, and skip their work while it is null.
     */
    @JvmField var context: Context? = null
    val fragmentContext: Context? get() = context
    /**
     * Created in onViewCreated from the host activity, like adHelper.
     */
    var adLoader: ArrayUtils? = null

    // The native ad holder for the current view, released when the view is destroyed.
    private var nativeAdHolderRef: NativeAdHolder? = null

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is started. A refusal opens the notification popup (Settings or Skip).
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (!granted) context?.let { lifecycleScope.launch { NotificationPopupCoroutine(this@DashBoardBFragment, it).show() } }
    }

    /**
     * Navigates only when the fragment is added and the nav controller still sits on this
     * dashboard destination. The action id belongs to this destination, so a second tap that
     * arrives after navigation already left would otherwise make NavController throw.
     */
    fun navigateToDownloadWallpaper() {
        if (!isAdded) return
        val navController = NavHostFragment.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.dashBoardBFragment) {
            // Ensure activity is not finishing
            if (activity != null && !requireActivity().isFinishing) {
                navController.navigate(R.id.action_dashBoardBFragment_to_downloadWallpaperFragment)
            }
        }
    }

    /**
     * Maps an action string to a navigation method. Only "Animation_selected" uses animName, and
     * an unknown string does nothing; the click handlers in onViewCreated pass "" as the name.
     */
    fun handleNavigation(action: String, animName: String?) {
        when (action) {
            "Animations" -> navigateToAnimationCategory()
            "Download_animations" -> navigateToDownloadAnimation()
            "Animation_selected" -> navigateToAnimation(animName)
            "Alarm" -> navigateToAlarm()
            "Wallpapers" -> navigateToWallpapers()
            "Battery" -> navigateToBatteryInfo()
            "Download_wallpaper" -> navigateToDownloadWallpaper()
        }
    }

    /**
     * Subscribers navigate at once. Other users alternate between an interstitial and direct
     * navigation, tracked by adClickCount. On the interstitial path, navigation is passed as the
     * callback to handleApplyButton instead of being called directly.
     */
    fun showAdThenDispatch(action: String, animName: String?) {
        val isSubscribed: Boolean
        // A monthly plan string containing "monthly" counts as subscribed; failing that, a yearly
        // plan string containing "year" counts as subscribed; anything else, such as two empty
        // plan strings, counts as not subscribed. Each branch also writes the result to g_2.n.
        if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")) {
            g_2.n = true
            isSubscribed = true
        } else if (!prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")) {
            g_2.n = false
            isSubscribed = false
        } else {
            g_2.n = true
            isSubscribed = true
        }
        if (isSubscribed) {
            // Subscribed taps are logged both through logEvent and through the AppMetrica reporter
            // before navigating, and they do not change adClickCount.
            logEvent("batteryInfo_button_subscribed")
            activity?.let { activeActivity ->
                AppMetrica.getReporter(activeActivity, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("batteryInfo_button_subscribed")
            }
            handleNavigation(action, animName)
            return
        }
        // Trace from the initial 1: the first tap reads 1 (odd), stores 2 and shows the
        // interstitial; the second reads 2 (even), stores 3 and navigates directly; the third
        // reads 3 and shows an ad again. The counter lives in this fragment instance, so a new
        // instance starts again at 1.
        val count = adClickCount
        if (count % 2 == 0) {
            adClickCount = count + 1
            handleNavigation(action, animName)
            return
        }
        adClickCount = count + 1
        logEvent("deviceInfo_button_ads_show_called")
        activity?.let { activeActivity ->
            AppMetrica.getReporter(activeActivity, "YOUR_APPMETRICA_API_KEY")
                .reportEvent("deviceInfo_button_ads_show_called")
        }
        // With no attached activity, neither the ad nor the navigation runs, even though the count
        // was already advanced above.
        activity?.let { activeActivity ->
            handleApplyButton(
                activeActivity,
                prefManager,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                true,
                true
            ) {
                handleNavigation(action, animName)
            }
        }
    }

    /**
     * Stores the name as the "anim" argument and in g_2.animationCategory, then navigates under
     * the same guards as the other navigate methods; a null name stays null in the bundle but
     * becomes "" in g_2.animationCategory.
     */
    fun navigateToAnimation(rawName: String?) {
        if (!isAdded) return
        val navController = NavHostFragment.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.dashBoardBFragment) {
            if (activity != null && !requireActivity().isFinishing) {
                // A null name is allowed. The same value is stored in both the "anim" argument and
                // g_2.animationCategory.
                val bundle = Bundle().apply { putString("anim", rawName) }
                g_2.animationCategory = rawName ?: ""

                navController.navigate(R.id.action_dashBoardBFragment_to_animationFragment, bundle)
            }
        }
    }

    /**
     * Same guards as navigateToDownloadWallpaper, then opens the animation category screen.
     */
    fun navigateToAnimationCategory() {
        if (!isAdded) return
        val navController = NavHostFragment.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.dashBoardBFragment) {
            // Ensure activity is not finishing
            if (activity != null && !requireActivity().isFinishing) {
                navController.navigate(R.id.action_dashBoardBFragment_to_animationCategoryFragment)
            }
        }
    }
    /**
     * Same guards as navigateToDownloadWallpaper, then opens the wallpaper screen.
     */
    fun navigateToWallpapers() {
        if (!isAdded) return
        val navController = NavHostFragment.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.dashBoardBFragment) {
            // Ensure activity is not finishing
            if (activity != null && !requireActivity().isFinishing) {
                navController.navigate(R.id.action_dashBoardBFragment_to_wallpaperFragment)
            }
        }
    }
    /**
     * Same guards as navigateToDownloadWallpaper, then opens the alarm screen.
     */
    fun navigateToAlarm() {
        if (!isAdded) return
        val navController = NavHostFragment.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.dashBoardBFragment) {
            // Ensure activity is not finishing
            if (activity != null && !requireActivity().isFinishing) {
                navController.navigate(R.id.action_dashBoardBFragment_to_alarmFragment)
            }
        }
    }

    /**
     * Keeps the attached context in the field that onResume and onViewCreated read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context // Assign context once here
    }
    /**
     * Same guards as navigateToDownloadWallpaper, then opens the battery info screen.
     */
    fun navigateToBatteryInfo() {
        if (!isAdded) return
        val navController = NavHostFragment.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.id == R.id.dashBoardBFragment) {
            if (activity != null && !requireActivity().isFinishing) {
                navController.navigate(R.id.action_dashBoardBFragment_to_batteryInfoFragment)
            }
        }
    }

    /**
     * Checks activity and isAdded together up front instead of returning early; the destination
     * and isFinishing guards match the other navigate methods.
     */
    fun navigateToDownloadAnimation() {
        if (activity != null && isAdded) {
            val navController = NavHostFragment.findNavController(this)
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.dashBoardBFragment) {
                // Ensure activity is not finishing
                if (!requireActivity().isFinishing) {
                    navController.navigate(R.id.action_dashBoardBFragment_to_downloadAnimationFragment)
                }
            }
        }
    }

    /**
     * Inflates the layout without attaching it to the container, resolves each child by id and
     * hands the ones it keeps to DashBoardBBinding in constructor order. Children that are looked
     * up but then discarded still make this method throw when missing, so the layout must contain
     * every id listed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_dash_boardb, container, false)

        // Looks up a child view that the layout must contain and fails with its resource name otherwise
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        val appOpenBg = requireChild<FrameLayout>(view, R.id.appOpenBg)
        val clMainPro = requireChild<ConstraintLayout>(view, R.id.cl_main_pro)
        val flBanner = requireChild<FrameLayout>(view, R.id.fl_banner)
        requireChild<ImageView>(view, R.id.iv_alarm_info)
        requireChild<ImageView>(view, R.id.iv_arrow_alarm)
        val ivArrowAnimation = requireChild<ImageView>(view, R.id.iv_arrow_animation)
        requireChild<ImageView>(view, R.id.iv_arrow_battery_info)
        val ivArrowDownloadedAnimation = requireChild<ImageView>(view, R.id.iv_arrow_downloaded_animation)
        val ivArrowDownloadedWallpaper = requireChild<ImageView>(view, R.id.iv_arrow_downloaded_wallpaper)
        val ivArrowPopularAnimation = requireChild<ImageView>(view, R.id.iv_arrow_popular_animation)
        val ivArrowWallpaper = requireChild<ImageView>(view, R.id.iv_arrow_wallpaper)
        requireChild<ImageView>(view, R.id.iv_battery_info)
        val ivInternet = requireChild<ImageView>(view, R.id.iv_internet)
        val ivInternetIcon = requireChild<ImageView>(view, R.id.iv_internet_icon)
        val ivMenu = requireChild<ImageView>(view, R.id.iv_menu)
        requireChild<ImageView>(view, R.id.iv_pro_icon)
        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val mcvAlarmCard = requireChild<MaterialCardView>(view, R.id.mcv_alarm_card)
        val mcvBanner = requireChild<MaterialCardView>(view, R.id.mcv_banner)
        val mcvBatteryInfoCard = requireChild<MaterialCardView>(view, R.id.mcv_battery_info_card)
        val moreAppViews = requireChild<ConstraintLayout>(view, R.id.more_app_view)
        // The icon is looked up inside more_app_view only, not in the whole layout.
        val more_App_icon = requireChild<ImageView>(moreAppViews, R.id.more_App_Icon)
        val moreAppView = MoreAppViewBinding(more_App_icon)
        val native_ad_container = requireChild<MaterialCardView>(view, R.id.native_ad_container_main)
        val ntAdLayoutOnboard = requireChild<FrameLayout>(view, R.id.nt_ad_layout_onboard)
        val pbPopular = requireChild<LottieAnimationView>(view, R.id.pb_popular)
        val progressBar = requireChild<LottieAnimationView>(view, R.id.progressBar)
        val rvAnimation = requireChild<RecyclerView>(view, R.id.rv_animation)
        val rvDownloadedAnimations = requireChild<RecyclerView>(view, R.id.rv_downloaded_Animations)
        val rvDownloadedWallpaper = requireChild<RecyclerView>(view, R.id.rv_downloaded_wallpaper)
        val rvPopularAnimations = requireChild<RecyclerView>(view, R.id.rv_popular_Animations)
        val rvWallpaperShow = requireChild<RecyclerView>(view, R.id.rv_wallpaper_show)
        requireChild<ScrollView>(view, R.id.sv_main)
        requireChild<TextView>(view, R.id.tv_alarm)
        val tvCheckInternet = requireChild<TextView>(view, R.id.tvCheckInternet)
        requireChild<TextView>(view, R.id.tv_info_battery)
        val tvInternetCheck = requireChild<TextView>(view, R.id.tv_internet_Check)
        val tvLoadingBanner = requireChild<TextView>(view, R.id.tv_loading_banner)
        val tvLoadingOnboard = requireChild<TextView>(view, R.id.tv_loading_onboard)
        requireChild<TextView>(view, R.id.tv_other)
        requireChild<TextView>(view, R.id.tv_popular_animations)
        requireChild<TextView>(view, R.id.tv_pro)
        requireChild<TextView>(view, R.id.tv_title_Category_animation)
        val tvTitleDownloadedAnimations = requireChild<TextView>(view, R.id.tv_title_downloaded_animations)
        val tvTitleDownloadedWallpaper = requireChild<TextView>(view, R.id.tv_title_downloaded_wallpaper)
        requireChild<TextView>(view, R.id.tv_title_main)
        val tvTitleMoreApps = requireChild<TextView>(view, R.id.tv_title_more_apps)
        requireChild<TextView>(view, R.id.tv_title_wallpaper)

        binding = DashBoardBBinding(
            root, appOpenBg, clMainPro, flBanner, ivArrowAnimation,
            ivArrowDownloadedAnimation, ivArrowDownloadedWallpaper, ivArrowPopularAnimation,
            ivArrowWallpaper, ivInternet, ivInternetIcon, ivMenu, mcvAlarmCard,
            mcvBanner, mcvBatteryInfoCard, moreAppView, native_ad_container, ntAdLayoutOnboard, pbPopular,
            progressBar, rvAnimation, rvDownloadedAnimations, rvDownloadedWallpaper,
            rvPopularAnimations, rvWallpaperShow, tvCheckInternet,
            tvInternetCheck, tvLoadingBanner, tvLoadingOnboard,
            tvTitleDownloadedAnimations, tvTitleDownloadedWallpaper,
            tvTitleMoreApps
        )
        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and a recreated view registers a fresh one.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressHandler(this, 1))

        // Returns the root held by the new binding, which is the inflated view itself.
        return binding?.root
    }

    /**
     * Calls release on the native ad holder created in onViewCreated, then clears that reference
     * and the binding before the superclass runs, so no late callback reaches the old views.
     */
    override fun onDestroyView() {
        nativeAdHolderRef?.release()
        nativeAdHolderRef = null
        binding = null
        super.onDestroyView()
    }
    /**
     * Re-reads both plan strings on every resume, with "null" as the default, so a missing key
     * fails its check. For example, a stored monthly value "plan_monthly" hides the banner card
     * and native container even with no yearly key. When not subscribed, it leaves their
     * visibility as onViewCreated set it.
     */
    override fun onResume() {

        context?.let { context ->

            if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                    .getString("SUBSCRIPTION_PLAN_MONTHLY", "null").toString()
                    .contains("monthly")
            ) {
                g_2.n = true

            } else if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                    .getString("SUBSCRIPTION_PLAN_YEARLY", "null").toString()
                    .contains("year")
            ) {
                g_2.n = true

            } else {
                g_2.n = false

            }
            if( g_2.n==true)
            {
                binding?.mcvBanner?.visibility=View.GONE
                binding?.nativeAdContainerMain?.visibility = View.GONE
            }

        }
        super.onResume()

    }

    /**
     * Sets up in this order: ads, notification permission, the category list, headers, animation
     * loading, interstitial preload, click handlers, connectivity display, then the remaining
     * loads and observers. Everything inside the context block is skipped when context is null,
     * including the headers and all ad setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            logEvent("User_Entered_dashboard_b_screen")
            // Stores false under "first_time_language" each time this view is created.
            prefManager.putBoolean("first_time_language", false)

            activity?.let { activeActivity ->
                adHelper = PersonItemBinding(activeActivity, prefManager)
                adLoader = ArrayUtils(activeActivity)
            }

            // Premium users get no banner; an AdHolder is created if missing so that its destroyAd
            // can run.
            if (PreferenceManager(context).isPremium()) {
                binding?.mcvBanner?.visibility = View.GONE
                if (AdHolder.instance == null) {
                    AdHolder.instance = AdHolder(4, false)
                }
                AdHolder.instance?.destroyAd()
            } else {
                // For non-premium users: banners disabled hides the card; online with the primary
                // banner enabled calls loadBanner; offline, or with the primary banner disabled,
                // calls loadSecondBanner. On both load paths the card is shown only while the
                // AdHolder is active.
                if (AppAdSettings.isBannerEnabled) {
                    if (isNetworkAvailable(context) && AppAdSettings.isPrimaryBannerEnabled) {
                        if (AdHolder.instance == null) {
                            AdHolder.instance = AdHolder(4, false)
                        }
                        if (AdHolder.instance?.active == true) {
                            binding?.mcvBanner?.visibility = View.VISIBLE
                            binding?.let { currentBinding ->
                                val banner = currentBinding.flBanner
                                if (AdHolder.instance == null) {
                                    AdHolder.instance = AdHolder(4, false)
                                }
                                // The first callback hides the loading text and the second hides
                                // the whole banner card; the premium flag is read again from a new
                                // PreferenceManager.
                                AdHolder.instance?.loadBanner(
                                    context,
                                    banner,
                                    { binding?.tvLoadingBanner?.visibility = View.GONE },
                                    { binding?.mcvBanner?.visibility = View.GONE },
                                    PreferenceManager(context).isPremium()
                                )
                            }
                        } else {
                            binding?.mcvBanner?.visibility = View.GONE
                        }
                    } else {
                        if (AdHolder.instance == null) {
                            AdHolder.instance = AdHolder(4, false)
                        }
                        if (AdHolder.instance?.active == true) {
                            binding?.mcvBanner?.visibility = View.VISIBLE
                            binding?.let { currentBinding ->
                                val banner = currentBinding.flBanner
                                if (AdHolder.instance == null) {
                                    AdHolder.instance = AdHolder(4, false)
                                }
                                // Here the subscription flag is computed inline from the plan
                                // strings, which also writes g_2.n before loadSecondBanner runs.
                                AdHolder.instance?.loadSecondBanner(
                                    context,
                                    banner,
                                    { binding?.tvLoadingBanner?.visibility = View.GONE },
                                    { binding?.mcvBanner?.visibility = View.GONE },
                                    if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                                            .getString("SUBSCRIPTION_PLAN_MONTHLY", "null").toString()
                                            .contains("monthly")
                                    ) {
                                        g_2.n = true
                                        true
                                    } else if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                                            .getString("SUBSCRIPTION_PLAN_YEARLY", "null").toString()
                                            .contains("year")
                                    ) {
                                        g_2.n = true
                                        true
                                    } else {
                                        g_2.n = false
                                        false
                                    }
                                )
                            }
                        } else {
                            binding?.mcvBanner?.visibility = View.GONE
                        }
                    }
                } else {
                    binding?.mcvBanner?.visibility = View.GONE
                }
            }

            // The native ad needs an active AdHolder, native ads enabled, a network connection and
            // no subscription; when any of these fails, the native container is hidden.
            if (AdHolder.instance == null) {
                AdHolder.instance = AdHolder(4, false)
            }
            if (AdHolder.instance?.active==true) {
                if (AppAdSettings.isNativeEnabled) {
                    if (isNetworkAvailable(context)) {
                        if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                                .getString("SUBSCRIPTION_PLAN_MONTHLY", "null").toString()
                                .contains("monthly")
                        ) {
                            g_2.n = true
                            binding?.nativeAdContainerMain?.visibility = View.GONE
                        } else if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                                .getString("SUBSCRIPTION_PLAN_YEARLY", "null").toString()
                                .contains("year")
                        ) {
                            g_2.n = true
                            binding?.nativeAdContainerMain?.visibility = View.GONE
                        } else {
                            g_2.n = false
                            binding?.nativeAdContainerMain?.visibility = View.VISIBLE
                            // A fresh holder is stored in nativeAdHolderRef so that onDestroyView
                            // can release it.
                            val nativeAdHolder = NativeAdHolder()
                            nativeAdHolderRef = nativeAdHolder
                            binding?.let { currentBinding ->
                                val adContainer = currentBinding.ntAdLayoutOnboard
                                val adActivity = requireActivity()
                                // Release any previously loaded native ad before loading a new one
                                val oldAd = nativeAdHolder.ad
                                if (oldAd != null) {
                                    nativeAdHolder.loader?.destroy(oldAd)
                                }
                                nativeAdHolder.ad = null
                                nativeAdHolder.loader = null
                                // Maps the small native layout's title, advertiser,
                                // call-to-action, media and options views for the AppLovin
                                // MaxNativeAdView.
                                val binder = MaxNativeAdViewBinder.Builder(R.layout.app_lovin_native_small)
                                    .setTitleTextViewId(R.id.title_text_view)
                                    .setAdvertiserTextViewId(R.id.advertiser_text_view)
                                    .setCallToActionButtonId(R.id.cta_button)
                                    .setMediaContentViewGroupId(R.id.media_view_container)
                                    .setOptionsContentViewGroupId(R.id.options_view)
                                    .build()
                                val adView = MaxNativeAdView(binder, adActivity)
                                nativeAdHolder.loader =
                                    MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", adActivity).apply {
                                        setRevenueListener { }
                                    }
                                nativeAdHolder.loader?.setRevenueListener { }
                                // NativeAdCallback receives the holder, the ad container and the
                                // ad view; its first lambda hides the loading text and its second
                                // hides the whole native card.
                                nativeAdHolder.loader?.setNativeAdListener(
                                    NativeAdCallback(
                                        nativeAdHolder,
                                        adContainer,
                                        adView,
                                        { binding?.tvLoadingOnboard?.visibility = View.GONE },
                                        { binding?.nativeAdContainerMain?.visibility = View.GONE },
                                        0
                                    )
                                )
                                // The load starts only after the listener is attached, so the
                                // result reaches NativeAdCallback.
                                nativeAdHolder.loader?.loadAd(adView)
                            }
                        }
                    } else {
                        binding?.nativeAdContainerMain?.visibility = View.GONE
                    }
                } else {
                    binding?.nativeAdContainerMain?.visibility = View.GONE
                }
            } else {
                binding?.nativeAdContainerMain?.visibility = View.GONE
            }

            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33). The
            // request runs only while the permission is not granted, so each new view asks again
            // until it is granted, and a refusal goes to the launcher's popup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            // Seeds the category list with three fixed entries (live, panorama, static), each
            // pairing a localized label with a drawable. Setting value directly requires the main
            // thread, which onViewCreated runs on.
            mainViewModel._multiWallpaper.value = mutableListOf(
                WallpaperLiveItem(context.getString(R.string.live), R.drawable.cat_live),
                WallpaperLiveItem(context.getString(R.string.panorama), R.drawable.cat_panorama),
                WallpaperLiveItem(context.getString(R.string.statics), R.drawable.cat_static)
            )

            // DashBoardBCallback(this, 5) receives the category list, including this seed value,
            // once the view lifecycle is started.
            mainViewModel.multiWallpaper.observe(viewLifecycleOwner, FunctionObserverAdapter(DashBoardBCallback(this, 5)))

            isConnected = isNetworkAvailable(context)
            // Signed headers for the API requests
            val signature = CreateSignature.generateSignature()
            // The first element of the signature pair becomes x-signature and the second
            // x-timestamp; they are built only here, so they stay the same for this view's
            // lifetime.
            headersForGlide = Headers.Builder()
                .add("x-signature", signature.first)
                .add("x-timestamp", signature.second)
                .build()

            // Online loads premium animations and offline loads local ones. Both run on
            // Dispatchers.IO in the view model's scope, so the work is not cancelled when this
            // view is destroyed.
            if (isNetworkAvailable(context)) {
                val value = downloadViewModel
                value.viewModelScope.launch(Dispatchers.IO) { value.loadPremiumAnimations() }
            } else {
                val value = downloadViewModel
                value.viewModelScope.launch(Dispatchers.IO) { value.loadAnimations() }
            }

            // DashBoardBCallback(this, 7) receives the loaded animations.
            downloadViewModel.animationsLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(DashBoardBCallback(this, 7)))

            // InterstitialLoader.load runs only for non-subscribers, and only when AdHolder is active and
            // interstitials are enabled.
            if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                    .getString("SUBSCRIPTION_PLAN_MONTHLY", "null").toString()
                    .contains("monthly")
            ) {
                g_2.n=true
            } else if (context.getSharedPreferences("my_prefs", MODE_PRIVATE)
                    .getString("SUBSCRIPTION_PLAN_YEARLY", "null").toString()
                    .contains("year")
            ) {
                g_2.n=true
            } else {
                g_2.n=false

                if (AdHolder.instance == null) {
                    AdHolder.instance = AdHolder(4, false)
                }
                if (AdHolder.instance?.active==true && AppAdSettings.isInterstitialEnabled) {
                    InterstitialLoader.load(context)
                }
            }
        }
        // Both the animation arrow and the popular animation arrow open the Animations category
        // and share one event name. The menu opens settings, pro the plan, more-apps the store.
        binding?.let { currentBinding ->
            currentBinding.mcvBatteryInfoCard.setClickAction("health_btn_dashboard_b") { showAdThenDispatch("Battery", "") }
            // Battery, alarm and the four arrow taps all share adClickCount through
            // showAdThenDispatch, so the alternation counts across buttons: a battery tap that
            // shows an ad makes the next alarm tap navigate directly.
            currentBinding.mcvAlarmCard.setClickAction("alarm_btn_dashboard_b") { showAdThenDispatch("Alarm", "") }
            currentBinding.ivMenu.setClickAction("more_btn_dashboard_b", DashBoardBCallback(this, 12))
            currentBinding.clMainPro.setClickAction("plan_btn_dashboard_b", DashBoardBCallback(this, 13))
            currentBinding.ivArrowWallpaper.setClickAction("wallpaper_arrow_btn_dashboard_b") { showAdThenDispatch("Wallpapers", "") }
            currentBinding.ivArrowAnimation.setClickAction("animation_arrow_btn_dashboard_b") { showAdThenDispatch("Animations", "") }
            currentBinding.ivArrowPopularAnimation.setClickAction("animation_arrow_btn_dashboard_b") { showAdThenDispatch("Animations", "") }
            currentBinding.ivArrowDownloadedWallpaper.setClickAction("wall_download_arrow_btn_dashboard_b") { showAdThenDispatch("Download_wallpaper", "") }
            currentBinding.ivArrowDownloadedAnimation.setClickAction("anim_download_arrow_btn_dashboard_b") { showAdThenDispatch("Download_animations", "") }
            currentBinding.moreAppView.moreAppIcon.setClickAction("dashboard_b_cp", DashBoardBCallback(this, 2))
        }
        // Runs in the fragment's lifecycleScope. Offline shows the check-internet text and icon,
        // and online hides them; the state is read once and not observed afterwards.
        lifecycleScope.launch {
            val connected = isNetworkAvailable(requireContext())
            binding?.let { currentBinding ->
                currentBinding.tvCheckInternet.visibility = if (connected) View.GONE else View.VISIBLE
                currentBinding.ivInternet.visibility = if (connected) View.GONE else View.VISIBLE
            }
        }

        // Bound to the view lifecycle, so DashBoardBLoadCoroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { DashBoardBLoadCoroutine(this@DashBoardBFragment).run() }
        // The load starts before the observer is added; LiveData still delivers its latest value
        // to an observer added later, so a fast load is not missed.
        dashboardViewModel.loadItems()
        dashboardViewModel.itemsLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(DashBoardBCallback(this, 3)))

        // Same order for wallpapers: start the load, then observe with DashBoardBCallback(this,
        // 6).
        popularViewModel.loadWallpapers()
        popularViewModel.wallpapers.observe(viewLifecycleOwner, FunctionObserverAdapter(DashBoardBCallback(this, 6)))

        // Animation Events
        val popularAnimationViewModel = mainViewModel
        // Asynchronous request. The response is handled by PopularAnimationCallback, and animBoolean
        // decides whether the list or the loader is shown.
        popularAnimationViewModel.apiService.getPopularAnimations()
            .enqueue(PopularAnimationCallback(popularAnimationViewModel))
        // The popular animations list goes to DashBoardBCallback(this, 9).
        mainViewModel.animations.observe(viewLifecycleOwner, FunctionObserverAdapter(DashBoardBCallback(this, 9)))
        // true shows the popular list and hides the Lottie loader; false shows the loader and
        // hides the list.
        mainViewModel.animBoolean.observe(viewLifecycleOwner, Observer { isLoaded ->
            binding?.let { currentBinding ->
                if (isLoaded) {
                    currentBinding.rvPopularAnimations.visibility = View.VISIBLE
                    currentBinding.pbPopular.visibility = View.GONE
                } else {
                    currentBinding.rvPopularAnimations.visibility = View.GONE
                    currentBinding.pbPopular.visibility = View.VISIBLE
                }
            }
        })
        // Only hides; when the setting is false, the title and icon keep the visibility the layout
        // gave them.
        if (AppAdSettings.isMoreAppsHidden) {
            binding?.let { currentBinding ->
                currentBinding.tvTitleMoreApps.visibility = View.GONE
                currentBinding.moreAppView.moreAppIcon.visibility = View.GONE
            }
        }
    }
}
