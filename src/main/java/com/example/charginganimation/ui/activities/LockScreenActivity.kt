/*
 * Shows a charging animation as a full-screen GIF over the lock screen, in one of two modes picked
 * by the "anim" intent extra. Without that extra it is the lock-screen display: it loads the saved
 * animation, hides the controls, keeps the battery percentage current, closes on a double tap or
 * when power is disconnected, and hands off to BatteryFullActivity once the level passes 99. With
 * the extra it previews that animation and offers an apply button, which saves the animation and
 * then goes through a Yandex or AdMob interstitial before leaving via moveToAnimationScreen.
 * onCreate must inflate the binding and create prefutils before showAnim runs, and onDestroy
 * releases both broadcast receivers that onCreate registers.
 */
package com.example.charginganimation.ui.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.App
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityLockscreenBinding
import com.example.charginganimation.extension.setSafeOnClickListener
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.extension.showToast
import com.example.charginganimation.new_google_ads_implementation.AdIds
import com.example.charginganimation.new_google_ads_implementation.admobads.AdMobInterstitial
import com.example.charginganimation.new_google_ads_implementation.admobads.AdsManager
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListener
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListenerImplementer
import com.example.charginganimation.new_google_ads_implementation.yandexads.InterstitialYandex
import com.example.charginganimation.new_google_ads_implementation.yandexads.YandexAdsManager
import com.example.charginganimation.receiver.ChargerPluggedReceiver
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.material.snackbar.Snackbar
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LockScreenActivity : AppCompatActivity() {
    private var binding: ActivityLockscreenBinding? = null
    private var prefUtil = PrefUtil(this)
    /**
     * True only in lock-screen mode, set by showAnim when there is no "anim" extra; the battery
     * receiver checks it, so a preview never jumps to the battery-full screen.
     */
    var isOkay = false
    lateinit var app: App
    private lateinit var prefutils: PrefUtil2
    /**
     * Counts battery-full launches; the receiver launches only while this is 0, so repeated
     * BATTERY_CHANGED broadcasts at full charge start BatteryFullActivity at most once per
     * instance.
     */
    var i = 0

    private var receiver: ChargerPluggedReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockscreenBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Must exist before showAnim below, which reads the saved animation through it in
        // lock-screen mode.
        prefutils = PrefUtil2(this@LockScreenActivity)
        // These flags let the window wake the screen, appear above the keyguard and keep the
        // display on while the animation plays.
        window.apply {
            addFlags(
                (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            )
            statusBarColor = ContextCompat.getColor(
                this@LockScreenActivity,
                R.color.black_two
            )
        }
        // BATTERY_CHANGED is a sticky broadcast, so the receiver can fire right after
        // getBatteryInfo registers it; showAnim runs first so that isOkay is already set by then.
        showAnim()
        getFullScreenOnLock()
        getReceiver()
        getBatteryInfo()
        eventHandler()
    }

    /**
     * moveToAnimationScreen may start Animations and always calls finish before the default back
     * handling runs.
     */
    override fun onBackPressed() {
        moveToAnimationScreen()
        super.onBackPressed()
    }

    private fun eventHandler() {
        binding?.apply {
            // The on-screen back control takes the same exit path as the system back button.
            binding?.lockScreenBack?.setSafeOnClickListener {
                moveToAnimationScreen()
            }
            animApply.setSafeOnClickListener {
                applyAnimation()
                this@LockScreenActivity.showToast(getString(R.string.AnimationApplied))
            }

            // ibHideBtn strips the screen down to the animation via showPreview, and ibShowBtn
            // brings the controls back via hidePreview; ibShowBtn stays visible in both states so
            // the controls can always be restored.
            ibHideBtn.setSafeOnClickListener {
                showPreview()
            }
            ibShowBtn.setSafeOnClickListener {
                hidePreview()

            }

        }
    }

    private fun onDoubleClick() {
        binding?.apply {
            // The last-tap time lives in this local captured by the listener, so it persists
            // between clicks. Taps at 1000 ms and 1200 ms differ by 200, under 300, and close the
            // activity; taps at 1000 ms and 1400 ms differ by 400, so the second tap only becomes
            // the new reference. A first tap compares against 0 and is never treated as a double
            // tap.
            var doubleClickLastTime: Long = 0
            binding?.mainContainer?.setOnClickListener {
                if ((System.currentTimeMillis() - doubleClickLastTime) < 300) {
                    // On Double Click here
                    doubleClickLastTime = 0
                    finish()
                } else {
                    doubleClickLastTime = System.currentTimeMillis()
                }
            }
        }
    }

    private fun getBatteryInfo() {
        // Registering for this sticky action also delivers the current battery state at once, so
        // the percentage fills in without waiting for a change.
        intentFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
        broadcastreceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val level = intent.getIntExtra("level", 0)
                val scale = intent.getIntExtra("scale", 0)
                // Level 45 on scale 100 gives 45.0, shown as "45". A scale of 0 yields Infinity or
                // NaN here instead of an exception, which toInt turns into Int.MAX_VALUE or 0.
                val percentage = level.toFloat() / scale * 100
                binding?.chargeLock?.text = percentage.toInt().toString()
                // Opens the battery-full screen only when the level is above 99, the activity is
                // in lock-screen mode, both the anim_service and alarm_service flags read true
                // through PrefUtils, and no launch has happened yet.
                if (level > 99 && isOkay && PrefUtils(context).getBool("anim_service") && PrefUtils(
                        context
                    ).getBool("alarm_service") && i == 0
                ) {
                    // Bumped before startActivity, so a broadcast that arrives before finish takes
                    // effect cannot launch a second time.
                    i++
                    val intent1 = Intent(context, BatteryFullActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent1)
                    finish()
                }
            }
        }

        try {
            // The flag prevents a second registration of the same receiver and tells onDestroy
            // whether there is anything to unregister.
            if (!isReceiverRegistered) { // Check if receiver is already registered
                registerReceiver(broadcastreceiver, intentFilter)
                isReceiverRegistered = true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun showAnim() {

        try {
            // A missing "anim" extra selects lock-screen mode; any present value selects preview
            // mode.
            if (intent.getStringExtra("anim") == null) {
                isOkay = true
                val animation = prefutils.getAnimation("animation_icon", "")

                binding?.imageView?.let {
                    Glide.with(this@LockScreenActivity).asGif().diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ).load(animation).into(it)
                }

                // Lock-screen mode hides every control and shows only the double-tap hint, which
                // matches the listener installed by onDoubleClick next.
                binding?.animApply?.visibility = View.GONE
                binding?.ibShowBtn?.visibility = View.GONE
                binding?.ibHideBtn?.visibility = View.GONE
                binding?.lockScreenBack?.visibility = View.GONE
                binding?.textEnableTitle?.visibility = View.GONE
                binding?.doubleTapText?.visibility = View.VISIBLE
                onDoubleClick()
                hideSystemUI()
            } else {
                isOkay = false
                val animation = intent.getStringExtra("anim")
                binding?.imageView?.let {
                    Glide.with(this@LockScreenActivity).asGif()
                        .load(animation).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(it)
                }
                // Only the apply button is forced visible here; the other controls keep whatever
                // visibility the layout gives them.
                binding?.animApply?.visibility = View.VISIBLE

            }
        } catch (ex: RuntimeException) {
            // A RuntimeException while reading the extra or starting the Glide load ends up here,
            // and the snackbar appears only when view has been set.
            view?.let {
                showSnackBar(
                    it, resources.getString(R.string.something_went_wrong_please_try_again),
                    Snackbar.LENGTH_SHORT
                )
            }
        }
    }

    private fun getFullScreenOnLock() {
        // Repeats some flags from onCreate and adds FLAG_ALLOW_LOCK_WHILE_SCREEN_ON, which lets
        // the device still lock itself even though FLAG_KEEP_SCREEN_ON is set.
        window.addFlags(
            (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        )
        // Hide status bar and navigation bar
        hideSystemUI()
    }

    private fun getReceiver() {
        // Calls super so ChargerPluggedReceiver keeps its own handling, then clears
        // CommonVars.isAlarmServiceRunning and closes the screen on unplug.
        receiver = object : ChargerPluggedReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                super.onReceive(context, intent)
                if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {
                    CommonVars.isAlarmServiceRunning = false
                    finish()
                }
            }
        }
        // The filter admits only power-disconnected broadcasts, so the base receiver sees only
        // those through this instance.
        registerReceiver(receiver, IntentFilter(Intent.ACTION_POWER_DISCONNECTED))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers hold this screen; they go with it.
        receiver?.let { unregisterReceiver(it) }
        // broadcastreceiver is assigned before registration is attempted, so when this flag is
        // true the lateinit is initialised and safe to read.
        if (isReceiverRegistered) unregisterReceiver(broadcastreceiver)
    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        // Lays the content out behind the status and navigation bars and hides both. Other windows
        // taking focus can bring the bars back, so onWindowFocusChanged reapplies these flags
        // whenever focus returns.
        val uiOptions =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
        decorView.systemUiVisibility = uiOptions
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }
    private fun applyAnimation() {
        // The save runs on GlobalScope, so it is not tied to this activity: the ad flow below
        // starts without waiting for it, and the write can continue after finish.
        GlobalScope.launch {

            val amin = intent.getStringExtra("anim")
            amin?.let {
                prefutils.setAnimation(
                    "animation_icon", amin
                )
            }
        }
        // Yandex takes priority whenever its manager reports initialised; AdMob is used only as
        // the fallback.
        val yandexAdsManager = YandexAdsManager.getInstance()

        if (yandexAdsManager != null && yandexAdsManager.isYandexInitializer) {
            interstitialAdYandex()
        } else {
            val admobAdsManager = AdsManager.getInstance()
            if (admobAdsManager != null && admobAdsManager.isAdmobInitialized()) {
                showInterstitialAdmob()
            } else {
                // When neither ad SDK is initialised the activity closes directly, bypassing
                // moveToAnimationScreen, so Animations is not opened on this path.
                finish()
            }
        }
    }
    private fun interstitialAdYandex() {
        // A monthly or yearly subscription flag in PrefUtil skips the ad entirely and only logs
        // the subscribed event before leaving.
        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY") == "monthly") {
            analyticsEvent("apply_button_subscribed", "apply_button_subscribed")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("apply_button_subscribed")
            moveToAnimationScreen()
        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY") == "year") {
            analyticsEvent("apply_button_subscribed", "apply_button_subscribed")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("apply_button_subscribed")
            moveToAnimationScreen()
        } else if (InterstitialYandex.isAlreadyLoadedYandex) {
            analyticsEvent("apply_button_ad_show_called", "apply_button_ad_show_called")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                .reportEvent("apply_button_ad_show_called")
            // The close listener is registered right after the show call; whether the ad closes or
            // fails to show, the user ends up on the same snackbar and exit path.
            InterstitialYandex.showInterstitialYan(this as Activity)
            InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(
                object : InterstitialClosedListener {
                    override fun onInterstitialClosed() {
                        moveToAnimationScreen()
                        view?.let {
                            showSnackBar(
                                it, resources.getString(R.string.AnimationApplied),
                                Snackbar.LENGTH_SHORT
                            )
                        }
                    }

                    override fun onInterstitialFailedToShow() {
                        view?.let {
                            showSnackBar(
                                it, resources.getString(R.string.AnimationApplied),
                                Snackbar.LENGTH_SHORT
                            )
                        }
                        moveToAnimationScreen()
                    }
                })

        } else {
            // With no Yandex ad loaded, no ad is shown this time and the user leaves immediately.
            view?.let {
                showSnackBar(
                    it, resources.getString(R.string.AnimationApplied),
                    Snackbar.LENGTH_SHORT
                )
            }
            moveToAnimationScreen()
        }
    }
    private fun showInterstitialAdmob() {
        // Follows the same order as the Yandex path (subscription checks, then a loaded ad, then
        // leaving), using AdMob instead.
        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY") == "monthly") {
            analyticsEvent("apply_button_subscribed", "apply_button_subscribed")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("apply_button_subscribed")
            moveToAnimationScreen()
        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY") == "year") {
            analyticsEvent("apply_button_subscribed", "apply_button_subscribed")
            moveToAnimationScreen()
        } else if (AdMobInterstitial.isAlreadyLoaded) {
            analyticsEvent("apply_button_ad_show_called", "apply_button_ad_show_called")
            AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
                .reportEvent("apply_button_ad_show_called")
            AdMobInterstitial.showInterstitial(
                this, this, false, supportFragmentManager
            )
            InterstitialClosedListenerImplementer.setOnInterstitialClosedMaster(
                object : InterstitialClosedListener {
                    override fun onInterstitialClosed() {
                        moveToAnimationScreen()
                        view?.let {
                            showSnackBar(
                                it, resources.getString(R.string.AnimationApplied),
                                Snackbar.LENGTH_SHORT
                            )
                        }
                    }

                    override fun onInterstitialFailedToShow() {
                        view?.let {
                            showSnackBar(
                                it, resources.getString(R.string.AnimationApplied),
                                Snackbar.LENGTH_SHORT
                            )
                        }
                        moveToAnimationScreen()
                    }
                })

        } else {
            view?.let {
                showSnackBar(
                    it, resources.getString(R.string.AnimationApplied),
                    Snackbar.LENGTH_SHORT
                )
            }
            // Requests a fresh interstitial so one may be loaded and ready for the next apply.
            AdMobInterstitial.loadInterstitialAd(
                this, supportFragmentManager, AdIds.admobInterstitialIdHome(),

                )
            moveToAnimationScreen()
        }
    }

    private fun moveToAnimationScreen() {
        // The caller marks where it came from with an extra keyed by the classname string. When
        // that value equals the downloadactivity string, the user is sent to Animations before
        // this screen closes; otherwise the screen just closes.
        if (intent.getStringExtra(getString(R.string.classname))
            == getString(R.string.downloadactivity)
        ) {
            startActivity(Intent(this, Animations::class.java))
            finish()
        } else {
            finish()
        }


    }

    /**
     * Leaves only the animation, the restore button and the hint on screen; INVISIBLE rather than
     * GONE keeps the back control and title occupying their layout space.
     */
    private fun showPreview() {
        binding?.animApply?.visibility = View.GONE
        binding?.ibShowBtn?.visibility = View.VISIBLE
        binding?.ibHideBtn?.visibility = View.GONE
        binding?.lockScreenBack?.visibility = View.INVISIBLE
        binding?.textEnableTitle?.visibility = View.INVISIBLE
        binding?.doubleTapText?.visibility = View.VISIBLE
        hideSystemUI()


    }

    /**
     * Restores every control and hides the double-tap hint. It does not undo the immersive flags
     * set by hideSystemUI.
     */
    private fun hidePreview() {
        binding?.animApply?.visibility = View.VISIBLE
        binding?.ibShowBtn?.visibility = View.VISIBLE
        binding?.ibHideBtn?.visibility = View.VISIBLE
        binding?.lockScreenBack?.visibility = View.VISIBLE
        binding?.textEnableTitle?.visibility = View.VISIBLE
        binding?.doubleTapText?.visibility = View.GONE


    }

    /**
     * Assigned in getBatteryInfo and read in onDestroy only when isReceiverRegistered is true.
     */
    private lateinit var broadcastreceiver: BroadcastReceiver
    private var intentFilter: IntentFilter? = null
    private var isReceiverRegistered = false

    /**
     * Anchor for every snackbar in this activity; each snackbar call is skipped while this is
     * null.
     */
    var view: View? = null


}
