/*
 * Hosts the home screen: it inflates the layout, wires each card to a navigation method, and on
 * creation places a banner and asks for overlay and notification permissions. Opening the battery
 * info and alarm screens goes through an ad gate. The Yandex manager is checked before the AdMob
 * one, a saved subscription plan skips the ad, and otherwise a loaded interstitial is shown and
 * the target screen opens from the closed-listener callbacks. The same two preference keys,
 * compared with "monthly" and "year", decide subscriber status in every gate and set the subscribe
 * button's label. A battery broadcast receiver is registered in onCreate and released in
 * onDestroy, together with the exit dialog.
 */
package com.example.charginganimation.ui.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityMainBinding
import com.example.charginganimation.extension.hasNotificationPermission
import com.example.charginganimation.extension.setSafeOnClickListener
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

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import dagger.hilt.android.AndroidEntryPoint

import io.appmetrica.analytics.AppMetrica

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.example.charginganimation.ui.privacy.WebViewActivity

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other view work; every access goes through ?., so a call made
     * before inflation does nothing instead of throwing.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * Read by onOptionsItemSelected; as a lateinit property it must be assigned before that call,
     * or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var actionBarToggle: ActionBarDrawerToggle
    /**
     * Created in onCreate after the click listeners are set; shown by the back press and dismissed
     * in onDestroy, both of which need it to be assigned already.
     */
    private lateinit var backgroundDialog: BackgroundDialog
    /**
     * Holds the same view as binding.framelayoutbanner; it is the container handed to the Yandex
     * and AdMob banner calls.
     */
    private var frameLayout: LinearLayout? = null
    /**
     * Built with the activity as its context when the instance is constructed, before onCreate;
     * every subscription check reads through it.
     */
    var prefUtil = PrefUtil(this)
    /**
     * Each new instance starts with false, so the check in onCreate always passes; for
     * non-subscribers it flips to true about 2 seconds later.
     */
    private var firstTime: Boolean = false
    var TAG = "MainActivity"
    /**
     * Registered when the activity is constructed, which the Activity Result API requires before
     * the activity is started; the result callback is empty, so a grant or denial changes nothing
     * here.
     */
    private val permissionLauncherForNotification =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    /**
     * These live in the companion, so they are shared by every MainActivity instance.
     */
    companion object {
        /**
         * Reassigned on every getBatteryInfo call, so a newer MainActivity replaces the filter
         * built by an older one.
         */
        private lateinit var intentFilter: IntentFilter
        var count = 0
    }

    // Held by this instance, which unregisters it in onDestroy.
    private var broadcastreceiver: BroadcastReceiver? = null

    /**
     * Order matters: the binding must exist before setClickListeners and the banner setup read
     * views from it, and checkSubscription runs last so the button label reflects the stored plan.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setClickListeners()
        backgroundDialog = BackgroundDialog(this)
        frameLayout = binding?.framelayoutbanner
        // Yandex wins when both ad SDKs report ready, so only one banner is placed; if neither is
        // ready, no banner call is made and the container keeps its layout visibility.
        when {
            YandexAdsManager.getInstance()?.isYandexInitializer == true -> {
                bannerAdYandex()
            }

            AdsManager.getInstance()?.isAdmobInitialized() == true -> {
                bannerAdmobSet()
            }
        }

        analyticsEvent("User_Entered_MainActivity", "User_Entered_MainActivity")
        // Subscribers only get a log line; anyone else gets a coroutine that waits 2000 ms and
        // then sets firstTime, and lifecycleScope cancels it if the activity is destroyed first.
        if (firstTime == false) {
            if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY")
                    .equals("monthly")
            ) {
                Log.d(TAG, "onCreate: monthly plan ")
            } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")) {
                Log.d(TAG, "onCreate: year plan ")
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(2000)
                    firstTime = true
                }
            }
        }


        // Registers the battery receiver, may send the user to the overlay settings page, then
        // starts the short wait in stopLoadingForAds.
        getBatteryInfo()
        checkOverlay()
        stopLoadingForAds()
        // to check user has given permissions on or off

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasNotificationPermission(this)) {
                permissionLauncherForNotification.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }





        // Only a failed token fetch is reported; a token from a successful fetch is not stored or
        // used here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                println("Fetching FCM registration token failed")
            }
        })




        checkSubscription()
    }

    /**
     * Monthly is checked before yearly and both give the "manage" label; any other stored value
     * falls to the subscribe label.
     */
    private fun checkSubscription() {
        when {
            prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") -> {
                binding?.btnSubscribe?.text = getString(R.string.manage)
            }
            prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year") -> {
                binding?.btnSubscribe?.text = getString(R.string.manage)
            }
            else -> {
                binding?.btnSubscribe?.text = getString(R.string.subscribe)
            }
        }

    }

    /**
     * Does nothing when the Play Store verification check fails. Subscribers get the banner
     * container hidden, and the SDK readiness is checked again before showing the banner.
     */
    private fun bannerAdYandex() {
        if (VerificationCheck.playstoreAppVerfication(this)) {
            when {
                prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") -> {
                    binding?.framelayoutbanner?.visibility = View.GONE
                }
                prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year") -> {
                    binding?.framelayoutbanner?.visibility = View.GONE
                }
                else -> {
                    if (YandexAdsManager.getInstance()?.isYandexInitializer == true) {
                        frameLayout?.let { YandexAdsManager.getInstance()?.showYandexBannerAd(this, it) }

                    } else {
                        binding?.framelayoutbanner?.visibility = View.GONE
                    }
                }
            }


        }

    }

    /**
     * Same flow as bannerAdYandex but with the AdMob manager: verification first, subscribers hide
     * the container, otherwise the banner goes into frameLayout only if AdMob is initialized.
     */
    private fun bannerAdmobSet() {
        // this is when we got from ad mob
        if (VerificationCheck.playstoreAppVerfication(this)) {
            when {
                prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") -> {
                    binding?.framelayoutbanner?.visibility = View.GONE
                }
                prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year") -> {
                    binding?.framelayoutbanner?.visibility = View.GONE
                }
                else -> {
                    if (AdsManager.getInstance()?.isAdmobInitialized() == true) {
                        frameLayout?.let { AdsManager.getInstance()?.showAdMobBanner(this, it) }

                    } else {
                        binding?.framelayoutbanner?.visibility = View.GONE
                    }
                }
            }



        }

    }

    /**
     * Only the battery info and alarm cards go through an ad gate; the animation, wallpaper, more
     * and subscribe cards open their screens directly.
     */
    private fun setClickListeners() {
        binding?.consAnimation?.setSafeOnClickListener {
            navigateToAnimActivity()
        }
        binding?.cvBatteryInfo?.setSafeOnClickListener {
            navigateToBatteryInfo()
        }
        binding?.cvAlarm?.setSafeOnClickListener {
            navigateToAlarmActivity()
        }
        binding?.cvWallpapers?.setSafeOnClickListener {
            navigateToWallpaperActivity()
        }
        // Logs the click with the string resource as the event name, then opens MoreActivity
        // without any subscription or ad check.
        binding?.cvMore?.setSafeOnClickListener {
            val userEvent = getString(R.string.user_click_more_button)
            analyticsEvent(userEvent, "User_Entered_MainActivity")
            val intentToMoreButton = Intent(this, MoreActivity::class.java)
            startActivity(intentToMoreButton)

            
        }
        // Opens PurchaseActivity whatever the label says, so subscribers reach the same screen
        // through "manage".
        binding?.btnSubscribe?.setSafeOnClickListener {
            startActivity(Intent(this@MainActivity, PurchaseActivity::class.java))
        }

    }

    private fun navigateToWallpaperActivity() {
        val userEvent = getString(R.string.user_click_wallpaper_button)
        analyticsEvent(userEvent, "User_Entered_MainActivity")
        val intentToWallpaper = Intent(this, WallpaperActivity::class.java)
        startActivity(intentToWallpaper)
    }

    /**
     * The launched coroutine suspends for 500 ms and then ends; launch returns at once, so
     * onCreate carries on without waiting.
     */
    private fun stopLoadingForAds() {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
        }
    }

    /**
     * Does not call super, so Back shows the exit popup instead of closing the activity; while the
     * activity is already finishing, Back does nothing.
     */
    override fun onBackPressed() {
        if (!isFinishing) {
            showExitPopup()
        }
    }

    /**
     * Runs on every onCreate while the overlay permission is missing and opens the system page for
     * this package; the result is not awaited, so the home screen sets up behind it.
     */
    private fun checkOverlay() {
        if (!Settings.canDrawOverlays(this)) {
            startActivity(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
            )
        }
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so onReceive is called right after
     * registration with the last known state and again on each change.
     */
    private fun getBatteryInfo() {
        intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

        broadcastreceiver = object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, intent: Intent) {
                // Level and scale default to 0 when an extra is missing; they are read into locals
                // inside onReceive.
                val batteryLevel: Int = intent.getIntExtra(
                    BatteryManager.EXTRA_LEVEL,
                    0
                )
                val batteryScale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
            }
        }
        registerReceiver(broadcastreceiver, intentFilter)
    }

    /**
     * All three branches report the same event and open the same screen, so subscription status
     * does not change this path and no ad is shown.
     */
    private fun navigateToAnimActivity() {
        when {
            prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") -> {
                analyticsEvent("anim_button_subscribed", "anim_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("anim_button_subscribed")
                toAnimationActivity()
            }
            prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year") -> {
                analyticsEvent("anim_button_subscribed", "anim_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("anim_button_subscribed")
                toAnimationActivity()
            }
            else -> {
                analyticsEvent("anim_button_subscribed", "anim_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("anim_button_subscribed")
                toAnimationActivity()
            }
        }
    }

    private fun toAnimationActivity() {
        val intentToAnim = Intent(this, AnimationCategory::class.java)
        startActivity(intentToAnim)
    }

    /**
     * Yandex is checked before AdMob; when neither SDK reports ready, the battery info screen
     * opens with no ad logic at all.
     */
    private fun navigateToBatteryInfo() {

        when {

            YandexAdsManager.getInstance()?.isYandexInitializer == true -> {
                interstitialAdYandex()
            }

            AdsManager.getInstance()?.isAdmobInitialized() == true -> {
                interstitialAdmobSet()
            }

            else -> {
                toBatteryInfoActivity()
            }
        }

    }

    /**
     * Subscribers skip the ad. The monthly plan reports the deviceInfo event and the yearly plan
     * the batteryInfo event, but both open the screen directly.
     */
    private fun interstitialAdYandex() {

        when {

            prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") -> {
                analyticsEvent("deviceInfo_button_subscribed", "deviceInfo_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("deviceInfo_button_subscribed")
                toBatteryInfoActivity()
            }
            prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year") -> {
                analyticsEvent("batteryInfo_button_subscribed", "batteryInfo_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("batteryInfo_button_subscribed")
                toBatteryInfoActivity()
            }
            else -> {

                // Without a loaded Yandex ad the screen opens at once; with one, the screen opens
                // only from the listener callback after the ad closes or fails to show.
                if (InterstitialYandex.isAlreadyLoadedYandex) {

                    analyticsEvent("deviceInfo_button_ads_show_called", "deviceInfo_button_ads_show_called")
                    AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                        .reportEvent("deviceInfo_button_ads_show_called")
                    InterstitialYandex.showInterstitialYan(this)
                    // Both callbacks open the same screen, so a closed ad and a failed show lead
                    // the user to the same place.
                    InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                        InterstitialClosedListener {
                        override fun onInterstitialClosed() {
                            toBatteryInfoActivity()
                        }

                        override fun onInterstitialFailedToShow() {
                            toBatteryInfoActivity()
                        }
                    })
                } else {
                    toBatteryInfoActivity()
                }
            }
        }
    }


    /**
     * Same gate as the Yandex version, except the monthly branch logs only analyticsEvent and
     * sends no AppMetrica report.
     */
    private fun interstitialAdmobSet() {

        when {

            prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") -> {
                analyticsEvent("deviceInfo_button_subscribed", "deviceInfo_button_subscribed")
                toBatteryInfoActivity()
            }
            prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year") -> {
                analyticsEvent("batteryInfo_button_subscribed", "batteryInfo_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("batteryInfo_button_subscribed")
                toBatteryInfoActivity()
            }
            else -> {

                // When an AdMob ad is ready it is shown and the screen opens from the listener;
                // otherwise a load with the home interstitial ID is requested, and the screen
                // opens at once without waiting for it.
                if (AdMobInterstitial.isAlreadyLoaded) {

                    analyticsEvent("deviceInfo_button_ads_show_called", "deviceInfo_button_ads_show_called")
                    AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                        .reportEvent("deviceInfo_button_ads_show_called")
                    AdMobInterstitial.showInterstitial(
                        this,
                        this,
                        false,
                        supportFragmentManager
                    )
                    InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                        InterstitialClosedListener {
                        override fun onInterstitialClosed() {
                            toBatteryInfoActivity()
                        }

                        override fun onInterstitialFailedToShow() {
                            toBatteryInfoActivity()
                        }
                    })
                } else {

                    AdMobInterstitial.loadInterstitialAd(
                        this,
                        supportFragmentManager,
                        AdIds.admobInterstitialIdHome()
                    )
                    toBatteryInfoActivity()
                }
            }
        }
    }

    private fun toBatteryInfoActivity() {
        val intentToBatteryInfo = Intent(this, BatteryInformation::class.java)
        startActivity(intentToBatteryInfo)
    }

    /**
     * Only the Yandex readiness is checked here; when only AdMob is initialized, the alarm screen
     * opens with no ad.
     */
    private fun navigateToAlarmActivity() {

        when {

            YandexAdsManager.getInstance()?.isYandexInitializer == true -> {
                interstitialAdYandexAlarm()}
            else ->{
                toAlarmActivity()}
        }

    }

    /**
     * Mirrors interstitialAdYandex with AlarmActivity as the target, and it reuses the deviceInfo
     * and batteryInfo event names for subscriber reports.
     */
    private fun interstitialAdYandexAlarm()
    {

        when {
            prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") -> {
                analyticsEvent("deviceInfo_button_subscribed", "deviceInfo_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("deviceInfo_button_subscribed")
                toAlarmActivity()
            }
            prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year") -> {
                analyticsEvent("batteryInfo_button_subscribed", "batteryInfo_button_subscribed")
                AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                    .reportEvent("batteryInfo_button_subscribed")
                toAlarmActivity()
            }
            else -> {

                // The alarm screen opens either immediately, when no Yandex ad is loaded, or from
                // whichever listener callback fires after the ad.
                if (InterstitialYandex.isAlreadyLoadedYandex) {

                    analyticsEvent("deviceInfo_button_ads_show_called", "deviceInfo_button_ads_show_called")
                    AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                        .reportEvent("deviceInfo_button_ads_show_called")
                    InterstitialYandex.showInterstitialYan(this)
                    InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(object :
                        InterstitialClosedListener {
                        override fun onInterstitialClosed() {
                            toAlarmActivity()
                        }

                        override fun onInterstitialFailedToShow() {
                            toAlarmActivity()
                        }
                    })
                } else {
                    toAlarmActivity()
                }
            }
        }
    }

    private fun toAlarmActivity() {
        val intentToAlarmActivity = Intent(this, AlarmActivity::class.java)
        startActivity(intentToAlarmActivity)
    }

    /**
     * Reached from onBackPressed on the main thread, where runOnUiThread runs the block right away
     * rather than posting it.
     */
    private fun showExitPopup() {
        runOnUiThread {
            backgroundDialog.alertDialogShow()
        }

    }

    /**
     * The drawer toggle gets the first chance at the item; only items it does not consume fall
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (actionBarToggle.onOptionsItemSelected(item)) {
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The dialog is dismissed and the receiver unregistered here; the receiver is null only when
     * getBatteryInfo never ran, and the let then skips unregisterReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        backgroundDialog.alertDialogDismiss()
        broadcastreceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Opens WebViewActivity with the Yandex privacy policy address from AppUrl under the
     * "privacy_policy" extra key.
     */
    fun onAboutClicked() {
        val intentYandex = Intent(this, WebViewActivity::class.java)
        intentYandex.putExtra("privacy_policy", AppUrl.privacy_policy_yandex)
        startActivity(intentYandex)
    }

    fun onAcceptClicked() {
    }

}
