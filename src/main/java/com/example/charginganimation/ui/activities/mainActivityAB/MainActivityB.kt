/*
 * Drives a dashboard screen with navigation cards that hand off to other activities, collapsible
 * animation and wallpaper sections, and optional banner and native ads. onCreate does all the
 * wiring once: it inflates the binding, hooks LiveData observers on four activity-scoped view
 * models, sets click actions, decides ad visibility through chains of checks, and requests
 * notification permission on Android 13 and later. onResume asks the download and wallpaper view
 * models to reload, and the observers copy each result into local lists. onDestroy releases the
 * banner view and closes the background dialog if it is showing.
 */
package com.example.charginganimation.ui.activities.mainActivityAB

import ads.InterstitialAdLoader
import adconfig.AdConfigProvider
import admob.AdConfig
import admob.BannerAdListener
import admob.NativeAdLoader
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.m0_2
import com.battery.charging.animation.screen.R
import common.AnimationViewModel
import common.BaseActivity
import databinding.ActivityMainBBinding
import dialogs.BackgroundDialog
import downloads.DownloadViewModel
import kotlinx.coroutines.launch
import main.AnimationItemListener
import main.DownloadItemListener
import main.PendingAction
import main.StatusViewModel
import main.WallpaperItemListener
import prefs.PreferenceStore
import app.util.AppUtils.isNetworkAvailable
import app.util.setClickAction as setClickWithEvent
import wallpaper.WallpaperViewModel
import java.util.ArrayList

class MainActivityB : BaseActivity(6), AnimationItemListener, DownloadItemListener, WallpaperItemListener {

    lateinit var interstitialAd: InterstitialAdLoader
    lateinit var pendingAction: PendingAction

    /**
     * Nullable, so every later access uses safe calls. It is set in onCreate before any click
     * action or observer can run.
     */
    var binding: ActivityMainBBinding? = null
    val prefs = PreferenceStore(this)
    val items = ArrayList<Any>()
    /**
     * The observers in onCreate clear these lists and refill them in place, so anyone holding
     * these references sees each new result without a reassignment.
     */
    val downloadedAnimations = ArrayList<Any>()
    val downloadedWallpapers = ArrayList<Any>()
    /**
     * Each view model is created lazily on first access and scoped to this activity, so it
     * survives configuration changes and the observers reattach to the same data.
     */
    val animationViewModel : AnimationViewModel by viewModels()
    val wallpaperViewModel : WallpaperViewModel by viewModels()
    val downloadViewModel : DownloadViewModel by viewModels()
    val statusViewModel : StatusViewModel by viewModels()

    lateinit var backgroundDialog : BackgroundDialog
    /**
     * Stays null unless the banner branch in onCreate built a view; onDestroy relies on this to
     * skip cleanup.
     */
    private var bannerAdView: com.google.android.gms.ads.AdView? = null
    /**
     * While the activity is alive, back finishes it directly; runOnUiThread runs at once because
     * this is already the main thread. Only a press that arrives after finishing has begun falls
     * through to the default handling.
     */
    override fun onBackPressed() {
        if (!isFinishing) {
            runOnUiThread {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Pins font scale to 1.0, so the layout ignores the system font-size setting. Working on a
     * copy leaves the incoming context's configuration untouched.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1.0f
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedBinding = ActivityMainBBinding.inflate(layoutInflater)
        binding = inflatedBinding
        setContentView(inflatedBinding.root)

        // Written on every creation of this screen, not only the first one.
        prefs.putBoolean("first_time_language", false)

        backgroundDialog = BackgroundDialog(this, prefs)

          // Only an exact true is logged; false and null values pass silently.
          statusViewModel.status.observe(this) { value ->
              if (value == true) {
                  Log.i("download", "Animation updated")
              }
          }

        animationViewModel.animations.observe(this) {
            Log.i("download", "animations updated")
        }

        // Runs once per creation, while downloads and wallpapers reload on every onResume.
        animationViewModel.loadAnimations()

        binding?.apply {
            // The battery-info and alarm cards finish this activity after starting the target, so
            // back from there does not return here. The subscription card below does not finish,
            // so back returns to this screen.
            mcvBatteryInfoCard.setClickWithEvent(getString(R.string.dashboard_b_btn_battery_info)) {
                if (!isFinishing) {
                    runOnUiThread {
                        val intentToOpen =  Intent(this@MainActivityB, MainActivity::class.java)
                        startActivity(intentToOpen)
                        finish()
                    }
                }
            }


            mcvAlarmCard.setClickWithEvent(getString(R.string.dashboard_b_btn_alarm)) {
                if (!isFinishing) {
                    runOnUiThread {
                        val intentToOpen =  Intent(this@MainActivityB, AlarmActivity::class.java)
                        startActivity(intentToOpen)
                        finish()
                    }
                }
            }


            ivMenu.setClickWithEvent(getString(R.string.dashboard_b_btn_menu)) {
            }
            clMainPro.setClickWithEvent(getString(R.string.dashboard_b_btn_subscription)) {
                if (!isFinishing) {
                    runOnUiThread {
                        val intentToOpen =  Intent(this@MainActivityB, SubscriptionUi::class.java)
                        startActivity(intentToOpen)
                    }
                }
            }
            // Expands the wallpaper section and swaps this arrow for the downloaded-wallpaper
            // arrow, which collapses the section again.
            ivArrowWallpaper.setClickWithEvent(getString(R.string.dashboard_b_arrow_wallpaper)) {

                Log.i("WallpaperClicky", "true")
                rvWallpaperShow.visibility = android.view.View.VISIBLE
                tvTitleWallpaper.visibility = android.view.View.VISIBLE
                ivArrowWallpaper.visibility = android.view.View.GONE
                ivArrowDownloadedWallpaper.visibility = android.view.View.VISIBLE
            }

            // The two animation arrows form a toggle pair. This one shows the category list and
            // its title, hides the downloaded list and its title, and hides itself in favour of
            // the other arrow.
            ivArrowAnimation.setClickWithEvent(getString(R.string.dashboard_b_arrow_animation)) {

                ivArrowDownloadedAnimation.visibility = android.view.View.VISIBLE
                tvTitleDownloadedAnimations.visibility = android.view.View.GONE
                rvDownloadedAnimations.visibility = android.view.View.GONE
                ivArrowAnimation.visibility = android.view.View.GONE
                tvTitleCategoryAnimation.visibility = android.view.View.VISIBLE
                rvAnimation.visibility = android.view.View.VISIBLE
            }

            // Inside this apply, the bare visibility refers to the arrow itself. The click hides
            // every animation list and title and brings back ivArrowAnimation.
            ivArrowDownloadedAnimation.apply {
                setClickWithEvent(getString(R.string.dashboard_b_arrow_downloaded_anim)) {
                    visibility = android.view.View.GONE
                    tvTitleDownloadedAnimations.visibility = android.view.View.GONE
                    rvDownloadedAnimations.visibility = android.view.View.GONE
                    ivArrowAnimation.visibility = android.view.View.VISIBLE
                    tvTitleCategoryAnimation.visibility = android.view.View.GONE
                    rvAnimation.visibility = android.view.View.GONE
                }
            }

            // Reverses the wallpaper expand above: it hides both wallpaper lists and titles, shows
            // ivArrowWallpaper, and hides this arrow.
            ivArrowDownloadedWallpaper.apply {

                setClickWithEvent(getString(R.string.dashboard_b_arrow_downloaded_wallpaper)) {

                    rvWallpaperShow.visibility = android.view.View.GONE
                    tvTitleWallpaper.visibility = android.view.View.GONE
                    ivArrowWallpaper.visibility = android.view.View.VISIBLE

                    visibility = android.view.View.GONE
                    tvTitleDownloadedWallpaper.visibility = android.view.View.GONE
                    rvDownloadedWallpaper.visibility = android.view.View.GONE
                }
            }
        }

        // Subscribers never see the banner
        val bannerPrefs = PreferenceStore(this)
        // The plan strings are read again from a new PreferenceStore. The banner is built only
        // when all later checks pass: the m0_2.v flag is set, the network is up, and a config
        // exists with enabled true. Every failed check hides the mcvBanner card.
        if(fi.m_2.d0(bannerPrefs.getString("SUBSCRIPTION_PLAN_MONTHLY") , "monthly" , false) || fi.m_2.d0(bannerPrefs.getString("SUBSCRIPTION_PLAN_YEARLY") , "year" , false) ){
            binding?.mcvBanner?.visibility = View.GONE
        }else{
            if (m0_2.v){
                if (isNetworkAvailable(this)) {
                    val currentThresholdBanner: AdConfig? = AdConfigProvider.getConfig()

                    if(currentThresholdBanner != null && currentThresholdBanner.enabled){
                        binding?.mcvBanner?.visibility=View.VISIBLE
                        val llBanner = binding?.flBanner
                        if (llBanner != null) {
                            val currentThreshold: AdConfig? = AdConfigProvider.getConfig()
                            if (currentThreshold != null) {
                                // Passed to BannerAdListener, which decides when to hide the
                                // loading text over the banner slot.
                                val action = { binding?.tvLoadingBanner?.visibility = View.GONE }

                                llBanner.gravity = Gravity.CENTER

                                val adView = com.google.android.gms.ads.AdView(this@MainActivityB)
                                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
                                bannerAdView = adView

                                // A non-empty m0_2.p takes priority as the unit id; otherwise the
                                // literal is used.
                                if (m0_2.p.isNotEmpty()){
                                    Log.d("AdIds", "getAdmobBannerIdRemoteConfig: ${m0_2.p}")
                                    adView.adUnitId = m0_2.p
                                }else{
                                    Log.d("AdIds", "getAdmobBannerId: YOUR_BANNER_AD_UNIT_ID")
                                    adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                                }

                                val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
                                adView.loadAd(adRequest)
                                llBanner.addView(adView)

                                adView.adListener =  BannerAdListener(currentThreshold, action, this@MainActivityB)
                            }
                        }
                    }else{
                        binding?.mcvBanner?.visibility=View.GONE
                    }
                }else{
                    binding?.mcvBanner?.visibility=View.GONE

                }
            }else{
                binding?.mcvBanner?.visibility=View.GONE
            }
        }


        // The checks run in a different order than for the banner. Config and the m0_2.u flag come
        // first, then network, then the plan strings. Every failing branch hides the native
        // container.
        val currentThresholdnative: AdConfig? = AdConfigProvider.getConfig()

        if(currentThresholdnative != null && currentThresholdnative.enabled) {
            if (m0_2.u) {
                if (isNetworkAvailable(this)) {
                    val nativePrefs = PreferenceStore(this)
                    if(fi.m_2.d0(nativePrefs.getString("SUBSCRIPTION_PLAN_MONTHLY") , "monthly" , false) || fi.m_2.d0(nativePrefs.getString("SUBSCRIPTION_PLAN_YEARLY") , "year" , false) ){
                        binding?.nativeAdContainerMainActivityB?.visibility = View.GONE
                    }else{
                        binding?.nativeAdContainerMainActivityB?.visibility = View.VISIBLE
                        val nativeAd = NativeAdLoader()
                        // Builds the style object from the main background colour drawable; the ad
                        // layout gets it when an ad loads.
                        val customStyles = da.d_2(25)
                        customStyles.n(ColorDrawable(resources.getColor(R.color.main_bg_color, theme)))
                        val styles = customStyles.c as t6.a_2
                        // On success, styles are applied before the ad is bound to
                        // ntAdLayoutOnboard. On failure, the whole container is hidden so no empty
                        // frame is left.
                        if (nativeAd.isLoading == false) {
                            nativeAd.loadAd(
                                this@MainActivityB,
                                "YOUR_NATIVE_AD_UNIT_ID",
                                { loadedAd ->
                                    binding?.ntAdLayoutOnboard?.setStyles(styles)
                                    binding?.ntAdLayoutOnboard?.setNativeAd(loadedAd)
                                },
                                { binding?.nativeAdContainerMainActivityB?.visibility = View.GONE }
                            )
                        }
                    }
                }else{
                    binding?.nativeAdContainerMainActivityB?.visibility = View.GONE
                }
            }  else {
                binding?.nativeAdContainerMainActivityB?.visibility = View.GONE
            }
        }else{
            binding?.nativeAdContainerMainActivityB?.visibility=View.GONE
        }


        // Ask for the notification permission on Android 13+ while it is not granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // The prompt appears only while the permission is denied. Once it is granted, later
            // creations skip the request.
            when {
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED -> {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }

            }
        }
        // Logged on each onCreate, so recreation after a rotation counts again.
        app.util.AppUtils.logEvent("User_Entered_MainActivity_Screen_B")



        lifecycleScope.launch {
            Log.i("Item Size", "items.size: ${items.size}")
        }

        // Each emission replaces the whole list rather than merging. An empty emission leaves the
        // list empty.
        downloadViewModel.downloads.observe(this) { downloads ->
            Log.i("item assending", "items == $downloads")
            downloadedAnimations.clear()
            downloadedAnimations.addAll(downloads)
        }

        wallpaperViewModel.wallpapers.observe(this) { wallpapers ->
            Log.i("item assending", "items == $wallpapers")
            downloadedWallpapers.clear()
            downloadedWallpapers.addAll(wallpapers)
        }


    }


    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. The grant result is not acted on
     * here.
     */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){ }

    override fun onDestroy() {
        // The banner is destroyed and cleared before super.onDestroy, so the ad view does not
        // outlive the activity.
        bannerAdView?.destroy()
        bannerAdView = null
        super.onDestroy()
        // backgroundDialog is lateinit and assigned early in onCreate. The dismiss keeps a showing
        // dialog from staying attached to a destroyed window.
        if (backgroundDialog.dialog.isShowing) {
            backgroundDialog.dialog.dismiss()
        }
    }




    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, so downloads made on other screens reach the
        // observers registered in onCreate.
        downloadViewModel.loadDownloads()
        wallpaperViewModel.loadWallpapers()

    }

     companion object {
        const val initialValue = 0
    }


}
