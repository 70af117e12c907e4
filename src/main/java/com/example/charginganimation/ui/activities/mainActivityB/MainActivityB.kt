/*
 * Drives the main dashboard screen: onCreate inflates the view binding, applies system bar insets,
 * builds the back and notification dialogs, registers LiveData observers and starts data loads. It
 * then decides banner and native ad visibility from the stored subscription plan strings, the
 * AdConfig switches, network availability and the shared BannerAdManager instance, whose isEnabled
 * flag gates both ads. On Android 13 and later it requests notification permission. onResume
 * refreshes purchase and settings data each time the screen returns, and onDestroy dismisses any
 * dialog that is still showing.
 */
package com.example.charginganimation.ui.activities.mainActivityB

import ads.AdState
import ads.BannerAdManager
import ads.NativeAdLoader
import analytics.AnalyticsLogger
import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityMainBBinding
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import dialog.BackgroundDialog
import java.util.ArrayList
import kotlinx.coroutines.launch
import notification.NotificationDialog
import prefs.AppPreferences
import premium.PremiumViewModel
import settings.SettingsViewModel
import utils.applySystemBarInsets
import app.util.AppUtils.isNetworkAvailable as isInternetAvailable
import app.util.AppUtils.setClickAction as setTrackedClickListener
import viewmodel.MainViewModel

@AndroidEntryPoint
class MainActivityB : AppCompatActivity(), AnimationItemListener, WallpaperItemListener, DownloadedItemListener {

    private lateinit var backgroundDialog: BackgroundDialog
    private lateinit var dialogNotification: NotificationDialog
    /**
     * Stays null until onCreate inflates it, and every use goes through a safe call, so view
     * updates made before inflation simply do nothing.
     */
    private var binding: ActivityMainBBinding? = null

    private var animationHelper: AnimationHelper? = null
    private var wallpaperHelper: WallpaperHelper? = null

    /**
     * The same preferences object is handed to every BackgroundDialog built in onCreate and
     * onBackPressed.
     */
    private val preferences = AppPreferences(this, 2)

    private val mainViewModel: MainViewModel by viewModels()

    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    private val premiumViewModel: PremiumViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by viewModels()


    /**
     * Works on a copy of the incoming configuration and wraps the base context with it, so the
     * system's own resources are left unchanged while this activity's text sizes ignore the user's
     * font size setting.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1.0f // Ignore font scaling
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    private val animationItems = ArrayList<Any>()
    private val wallpaperItems = ArrayList<Any>()
    private val downloadedItems = ArrayList<Any>()

    /**
     * Registered while fields are initialised, which the Activity Result API requires (before the
     * activity reaches STARTED); the callback ignores the result, so a denial changes nothing on
     * this screen.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted : Boolean ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMainBBinding.inflate(layoutInflater)

        setContentView(binding?.root)
        binding?.root?.let { applySystemBarInsets(it) }
        // Writes false to this key each time the screen is created, not only on the first launch.
        preferences.putBoolean("first_time_language", false)


        // Sets a flag on the shared AdState object; nothing in this class sets it back to false.
        AdState.isMainScreenOpened = true

        backgroundDialog = BackgroundDialog(this, preferences)
        dialogNotification = NotificationDialog(this)

        // These observers use the activity as lifecycle owner, so updates reach them only while it
        // is at least started, and they are removed on destroy.
        subscriptionViewModel.subscriptionStatus.observe(this) {
        }
        mainViewModel.items.observe(this) {
        }

        // Called after the items observer is attached, so results posted by fetchData reach that
        // observer.
        mainViewModel.fetchData()

        setClickListeners()
        // A plan counts as active when its stored string contains "monthly" or "year". A missing
        // key reads as the default text "null", which contains neither word, so it counts as no
        // plan.
        val prefs = getSharedPreferences(
            "my_prefs",
            Context.MODE_PRIVATE
        )
        val subscriptionPlanMonthly =
            prefs.getString("SUBSCRIPTION_PLAN_MONTHLY", "null")
        val subscriptionPlanYearly =
            prefs.getString("SUBSCRIPTION_PLAN_YEARLY", "null")
        // Example: a monthly value containing "monthly" gives true here, so the banner container
        // is hidden and no banner is requested, whatever the ad flags say.
        val checkMonthBoolean = subscriptionPlanMonthly?.contains("monthly") ?: false
        val checkYearBoolean = subscriptionPlanYearly?.contains("year") ?: false

        if (checkMonthBoolean || checkYearBoolean) {
            binding?.mcvBanner?.visibility = android.view.View.GONE
        } else {

            // The banner is shown only when there is no active plan, the AdConfig switch is on, a
            // network is available and the manager is enabled; every other path sets the container
            // to GONE.
            if (AdConfig.showMainBanner) {
                if (isInternetAvailable(this)) {
                    // Get the shared banner ad manager
                    BannerAdManager.instance =
                        BannerAdManager.instance ?: BannerAdManager()
                    val bannerAdManager = BannerAdManager.instance

                    // The container is made visible before the load is requested, so it takes up
                    // space even before an ad arrives.
                    if (bannerAdManager?.isEnabled == true) {
                        binding?.mcvBanner?.visibility = android.view.View.VISIBLE
                        binding?.let {
                            val activity = this
                            val flAdplaceholder = it.flBanner
                            // Request the banner ad into its container
                            BannerAdManager.instance =
                                BannerAdManager.instance ?: BannerAdManager()
                            val instance = BannerAdManager.instance
                            // The ad is loaded into flBanner inside the mcvBanner card; the
                            // completion callback does nothing here.
                            instance?.loadBanner(
                                activity,
                                flAdplaceholder
                            ) {
                            }
                        }
                    } else {
                        binding?.mcvBanner?.visibility = android.view.View.GONE
                    }

                } else {
                    binding?.mcvBanner?.visibility = android.view.View.GONE
                }
            } else {
                binding?.mcvBanner?.visibility = android.view.View.GONE
            }
        }

        // The native ad block also depends on the banner manager's isEnabled flag, so disabling
        // the manager hides both ads.
        BannerAdManager.instance = BannerAdManager.instance ?: BannerAdManager()
        val instance = BannerAdManager.instance
        if (instance?.isEnabled == true) {
            if (AdConfig.showMainNative) {
                if (isInternetAvailable(this)) {
                    val prefs = getSharedPreferences(
                        "my_prefs",
                        Context.MODE_PRIVATE
                    )
                    val subscriptionPlanMonthly =
                        prefs.getString("SUBSCRIPTION_PLAN_MONTHLY", "null")
                    val subscriptionPlanYearly =
                        prefs.getString("SUBSCRIPTION_PLAN_YEARLY", "null")
                    val checkMonthBoolean = subscriptionPlanMonthly?.contains("monthly") ?: false
                    val checkYearBoolean = subscriptionPlanYearly?.contains("year") ?: false

                    // Repeats the same subscription check as the banner block, so subscribers see
                    // neither ad.
                    if (checkMonthBoolean || checkYearBoolean) {
                        binding?.nativeAdContainerMainActivityB?.visibility = android.view.View.GONE
                    } else {
                        binding?.nativeAdContainerMainActivityB?.visibility = android.view.View.VISIBLE
                        val nativeAdLoader = NativeAdLoader()

                        // The template background uses main_bg_color resolved with the current
                        // theme, so it follows the screen's background.
                        val config = NativeTemplateStyle.Builder()
                            .withMainBackgroundColor(
                                ColorDrawable(resources.getColor(R.color.main_bg_color, theme))
                            )
                            .build()

                        if (!nativeAdLoader.isLoading) {
                            // On success the style and ad are applied to ntAdLayoutOnboard, while
                            // visibility is toggled on nativeAdContainerMainActivityB; the failure
                            // callback leaves the container visible.
                            nativeAdLoader.loadAd(
                                this,
                                "YOUR_NATIVE_AD_UNIT_ID",
                                { nativeAd ->
                                    binding?.ntAdLayoutOnboard?.apply {
                                        setStyles(config)
                                        setNativeAd(nativeAd)
                                    }
                                },
                                {
                                })
                        }
                    }
                } else {
                    binding?.nativeAdContainerMainActivityB?.visibility = android.view.View.GONE
                }
            } else {
                binding?.nativeAdContainerMainActivityB?.visibility = android.view.View.GONE
            }

        } else {
            binding?.nativeAdContainerMainActivityB?.visibility = android.view.View.GONE
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
        // The same text is passed as both arguments to AnalyticsLogger.logEvent.
        AnalyticsLogger.logEvent(
            "User_Entered_MainActivity_Screen_B",
            "User_Entered_MainActivity_Screen_B"
        )

        // On first start this fetch and the one in onResume both run, so purchase data is
        // requested twice.
        fetchAllData()

        premiumViewModel.purchaseData.observe(this) {
        }

        settingsViewModel.state.observe(this) {
        }
    }

    /**
     * onCreate assigns both lateinit dialog fields before anything else can fail, so reading them
     * here does not throw for an activity that was fully created.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dismissing showing dialogs here stops them from outliving the activity's window. This
        // covers the instances currently held in the two dialog fields.
        if (backgroundDialog.dialog.isShowing) {
            backgroundDialog.dialog.dismiss()
        }

        if (dialogNotification.dialog.isShowing) {
            dialogNotification.dialog.dismiss()
        }
    }

    /**
     * Runs on every return to the foreground, so purchase and settings data are refreshed after
     * leaving other screens as well.
     */
    override fun onResume() {
        super.onResume()
        premiumViewModel.fetchPurchaseData()
        settingsViewModel.refresh()
    }

    /**
     * While the activity is not finishing, Back builds a new dialog and shows it instead of
     * closing the screen; exceptions from show are caught so Back never crashes the activity.
     */
    override fun onBackPressed() {
        if (!isFinishing) {
            runOnUiThread {
                try {
                    // The new dialog replaces the one held in the field, and onDestroy dismisses
                    // the one held there.
                    backgroundDialog = BackgroundDialog(
                        this,
                        preferences
                    )
                    backgroundDialog.dialog
                        .show()
                } catch (_: Exception) {
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each view is registered through the shared click helper together with its label from string
     * resources.
     */
    private fun setClickListeners() {
        binding?.let {
            setTrackedClickListener(
                it.mcvBatteryInfoCard,
                getString(R.string.dashboard_b_btn_battery_info)
            ) {
            }

            setTrackedClickListener(
                it.mcvAlarmCard,
                getString(R.string.dashboard_b_btn_alarm)
            ) {
            }

            setTrackedClickListener(
                it.ivMenu,
                getString(R.string.dashboard_b_btn_menu)
            ) {
            }

            setTrackedClickListener(
                it.clMainPro,
                getString(R.string.dashboard_b_btn_subscription)
            ) {
            }

            setTrackedClickListener(
                it.ivArrowWallpaper,
                getString(R.string.dashboard_b_arrow_wallpaper)
            ) {
            }

            setTrackedClickListener(
                it.ivArrowAnimation,
                getString(R.string.dashboard_b_arrow_animation)
            ) {
            }

            setTrackedClickListener(
                it.ivArrowDownloadedAnimation,
                getString(R.string.dashboard_b_arrow_downloaded_anim)
            ) {
            }

            setTrackedClickListener(
                it.ivArrowDownloadedWallpaper,
                getString(R.string.dashboard_b_arrow_downloaded_wallpaper)
            ) {
            }
        }
    }

    /**
     * lifecycleScope cancels this coroutine, including the inner child launch, when the activity
     * is destroyed.
     */
    private fun fetchAllData() {
        lifecycleScope.launch {
            launch { premiumViewModel.fetchPurchaseData() }
        }
    }

}
