/*
 * Shows animation categories in a two-column grid and opens the Animations screen for the one the
 * user taps, sometimes after an interstitial ad. onCreate opens the Room database, asks the view
 * model to load animations, wires the back button, logs an entry event and then calls getCategory.
 * getCategory checks connectivity once, then observes the view model's load flag; when the flag is
 * true it fills the shared list and attaches the adapter. A tap reaches showAds, which skips ads
 * for subscribers and otherwise tries Yandex, then AdMob. Every route ends in toAnimationScreen.
 */
package com.example.charginganimation.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.room.Room
import com.airbnb.lottie.LottieAnimationView
import com.example.charginganimation.adapters.AnimationCategoryAdapter
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.databinding.ActivityAnimationCategoryBinding
import app.util.hide
import app.util.AppUtils.isNetworkAvailable as isInternetAvailable
import com.example.charginganimation.extension.setSafeOnClickListener
import app.util.show
import com.example.charginganimation.new_google_ads_implementation.AdIds
import com.example.charginganimation.new_google_ads_implementation.admobads.AdMobInterstitial
import com.example.charginganimation.new_google_ads_implementation.admobads.AdsManager
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListener
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListenerImplementer
import com.example.charginganimation.new_google_ads_implementation.yandexads.InterstitialYandex
import com.example.charginganimation.new_google_ads_implementation.yandexads.YandexAdsManager
import com.example.charginganimation.room.MIGRATION_3_4
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.analyticsEvent
import io.appmetrica.analytics.AppMetrica

class AnimationCategory : AppCompatActivity(), AnimationCategoryAdapter.BtnClickListener {
    /**
     * Assigned only inside the load-flag observer once the flag is true, so it must not be read
     * before data has loaded.
     */
    private lateinit var adapter: AnimationCategoryAdapter
    private var binding: ActivityAnimationCategoryBinding? = null
    var db: MyDataBase? = null
    var progressbar: LottieAnimationView? = null
    private val animationsCategoryViewModel: AnimationCategoryViewModel by viewModels()
    /**
     * The same instance is handed to the adapter, and the observer clears and refills it in place
     * rather than replacing it.
     */
    var listAnimationCatergory: ArrayList<AnimationsModel> = ArrayList()
    var prefUtil: PrefUtil = PrefUtil(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnimationCategoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        try {
            // Builds the database named "Category" with main-thread queries allowed; if building
            // throws a RuntimeException, db stays null and the screen carries on.
            db = Room.databaseBuilder(
                applicationContext,
                MyDataBase::class.java, "Category"
            ).fallbackToDestructiveMigration().addMigrations(MIGRATION_3_4).allowMainThreadQueries()
                .build()
        } catch (_: RuntimeException) {
        }
        animationsCategoryViewModel.getAnimations()
        eventHandel()
        analyticsEvent(
            "User_Entered_CategoryActivity",
            "User_Entered_CategoryActivity"
        )
        // Sends the same entry event name to AppMetrica that analyticsEvent just logged.
        val yandexMetricaConfig = AppMetrica.getReporter(
            this,
            "YOUR_APPMETRICA_API_KEY"
        )
        yandexMetricaConfig.reportEvent("User_Entered_CategoryActivity")
        getCategory()

    }

    private fun eventHandel() {
        if (binding != null) {
            binding?.btnBack?.setSafeOnClickListener {
                finish()
            }
        }
    }

    private fun getCategory() {
        // Connectivity is checked only once per creation; when offline, hideView shows the alert
        // and no observers are registered, so the grid never loads.
        if (isInternetAvailable(this)) {
            showView()
            animationsCategoryViewModel.dataResponseAnimations.observe(this) {
                // The value is force-unwrapped, so a null emission throws. Only true builds the
                // grid; false leaves the progress bar visible.
                if (it!!) {
                    runOnUiThread {
                        binding?.progressBar?.visibility = View.INVISIBLE
                    }
                    // Registered each time the flag emits true; each emission replaces the list
                    // contents with the view model's current categories.
                    animationsCategoryViewModel.arrayListAnimationsCategory.observe(this) {
                        listAnimationCatergory.clear()
                        listAnimationCatergory.addAll(it)
                    }
                    adapter = AnimationCategoryAdapter(listAnimationCatergory, this)
                    // Two columns laid out vertically, with item heights allowed to differ.
                    binding?.categoryRecycler?.layoutManager =
                        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    binding?.categoryRecycler?.adapter = adapter
                }
            }
        } else {
            hideView()
        }
    }

    /**
     * Online state: spinner and grid shown, offline alert hidden; hideView sets the opposite of
     * each.
     */
    private fun showView() {
        if (binding != null) {
            binding?.progressBar?.show()
            binding?.imgInternetAlert?.hide()
            binding?.txtInternetAlert?.hide()
            binding?.categoryRecycler?.show()
        }
    }

    /**
     * Offline state: alert image and text shown, spinner and grid hidden.
     */
    private fun hideView() {
        if (binding != null) {
            binding?.progressBar?.hide()
            binding?.imgInternetAlert?.show()
            binding?.txtInternetAlert?.show()
            binding?.categoryRecycler?.hide()
        }
    }

    /**
     * Adapter callback carrying the tapped category name, which is passed unchanged down to
     * navigation.
     */
    override fun onBtnClick(category: String) {
        showAds(category)
    }


    private fun showAds(category: String) {

        // The match is case-sensitive, so a stored "Monthly" fails here and falls through to the
        // yearly check. Either match skips ads and navigates at once.
        val monthlyVal = prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY")
        if (monthlyVal.equals("monthly", ignoreCase = false)) {
            analyticsEvent(
                "category_avenger_button_subscribed",
                "category_avenger_button_subscribed"
            )
            val flurrymetrica = AppMetrica.getReporter(
                this,
                "YOUR_APPMETRICA_API_KEY"
            )
            flurrymetrica.reportEvent("category_avenger_button_subscribed")
            toAnimationScreen(category)
        } else {
            val yearlyval = prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY")
            // Yearly subscribers are matched on the exact value "year"; anyone else goes to the ad
            // branch.
            if (yearlyval.equals("year", ignoreCase = false)) {
                analyticsEvent(
                    "category_avenger_button_subscribed",
                    "category_avenger_button_subscribed"
                )
                val flurrymetrica = AppMetrica.getReporter(
                    this,
                    "YOUR_APPMETRICA_API_KEY"
                )
                flurrymetrica.reportEvent("category_avenger_button_subscribed")
                toAnimationScreen(category)
            } else {
                analyticsEvent(
                    "category_avenger_ads_show",
                    "category_avenger_ads_show"
                )
                val flurrymetrica = AppMetrica.getReporter(
                    this,
                    "YOUR_APPMETRICA_API_KEY"
                )
                flurrymetrica.reportEvent("category_avenger_ads_show")
                // Yandex takes priority whenever it reports initialized; AdMob is tried only
                // otherwise, and with neither the user navigates without an ad.
                if (YandexAdsManager.getInstance()?.isYandexInitializer == true) {
                    // Yandex Ads
                    interstitialAdYandex(category)
                } else if (AdsManager.getInstance()?.isAdmobInitialized == true) {
                    // Admob Ads
                    interstitialAdmob(category)
                } else {
                    toAnimationScreen(category)
                }
            }
        }

    }

    private fun interstitialAdmob(category: String) {
        // When an ad is ready it is shown and a listener is registered, so navigation waits until
        // the ad closes or fails to show.
        if (AdMobInterstitial.isAlreadyLoaded) {
            AdMobInterstitial.showInterstitial(this, this, false, supportFragmentManager)
            InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(
                object : InterstitialClosedListener {
                    override fun onInterstitialClosed() {
                        toAnimationScreen(category)
                    }

                    override fun onInterstitialFailedToShow() {
                        toAnimationScreen(category)
                    }
                }
            )
        } else {
            // With no ad ready, a load is started with the home interstitial id for a later tap,
            // and navigation happens immediately.
            AdMobInterstitial.loadInterstitialAd(
                this,
                supportFragmentManager,
                AdIds.admobInterstitialIdHome()
            )
            toAnimationScreen(category)
        }
    }

    private fun interstitialAdYandex(category: String) {
        // Unlike the AdMob path, no load is requested when no Yandex ad is ready.
        if (InterstitialYandex.isAlreadyLoadedYandex) {
            InterstitialYandex.showInterstitialYan(this)
            InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(
                object : InterstitialClosedListener {
                    override fun onInterstitialClosed() {
                        toAnimationScreen(category)
                    }

                    override fun onInterstitialFailedToShow() {
                        toAnimationScreen(category)
                    }
                }
            )
        } else {
            toAnimationScreen(category)
        }
    }

    /**
     * The category travels two ways: as the "anim" intent extra and in the static AppConstant
     * field. finish removes this screen, so going back from Animations skips it.
     */
    private fun toAnimationScreen(category: String) {
        val preferences = Intent(this@AnimationCategory, Animations::class.java)
        preferences.putExtra("anim", category)
        AppConstant.ANIMATION_PATH_CATEGORY = category
        startActivity(preferences)
        finish()
    }
}
