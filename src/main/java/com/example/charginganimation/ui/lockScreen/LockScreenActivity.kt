package com.example.charginganimation.ui.lockScreen

import app.prefs.PreferenceManager

import app.util.setClickAction
import app.di.ActivityInjector
import app.lockscreen.LoadPreviewImageTask
import app.lockscreen.LoadWallpaperTask
import app.lockscreen.LockScreenClickHandler
import app.lockscreen.OpenBatteryFullTask
import app.lockscreen.ReadAnimationExtrasTask
import app.lockscreen.ShowViewTask
import app.lockscreen.StartChargingServiceTask
import app.lockscreen.loadAnimationState
import app.lockscreen.updateLockScreenClock
import app.lockscreen.waitForServices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.example.charginganimation.databinding.ActivityLockscreenBinding

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LockScreenActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    companion object {
        const val defaultCode: Int = 0

        /**
         * Sets up a muted, looping Media3 player for the given video and attaches it to the view.
         */
        fun preparePlayer(
            activity: LockScreenActivity,
            playerView: PlayerView,
            videoUrl: String
        ) {
            // Release any existing player
            activity.player?.release()

            val uri = Uri.parse(videoUrl)
            val mediaItem = MediaItem.Builder()
                .setMediaId("")
                .setUri(uri)
                .build()

            // Each call builds a new player after releasing the previous one, so only one player
            // is held; onResume calls this every time, so returning re-reads the saved animation.
            val newPlayer = ExoPlayer.Builder(activity).build().apply {
                setMediaItem(mediaItem)
                prepare()
                playWhenReady = true
                // Muted, and REPEAT_MODE_ONE loops this single item for as long as the screen is
                // shown.
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ONE
                addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        // Playback errors are only logged; the view keeps the failed player.
                        error.printStackTrace()
                    }
                })
            }

            // Stored on the activity so onPause, onDestroy and the next call here can reach the
            // same instance.
            activity.player = newPlayer
            playerView.apply {
                player = newPlayer
                // Hides the transport controls so taps on the animation do nothing.
                useController = false
            }
        }
    }

    @Inject
    lateinit var prefManager: PreferenceManager

    // Hilt: ActivityInjector(this, 2) sets prefManager once the context is available.
    @JvmField var injected: Boolean = false
    private val lock = Any()
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // View binding generated from the layout XML
    @JvmField var binding: ActivityLockscreenBinding? = null

    // IntentFilter for receiving battery status updates
    private lateinit var batteryFilter: IntentFilter

    // Flag to track if the receiver has been registered
    private var receiverRegistered = false
    private var powerReceiver: BroadcastReceiver? = null

    // Request code used when opening the overlay settings screen from the apply button
    val requestCode = 11122

    // Cleared once the battery-full screen has been opened (waitForServices)
    var enabled = true

    private var isFirstLoad = true

    // Handles errors thrown by the animation loading coroutine
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    // Media3 ExoPlayer instance
    private var player: ExoPlayer? = null

    /**
     * Hide system bars (status bar and navigation bar) properly
     * depending on the Android version.
     */
    fun hideSystemBars() {
        // insetsController exists only from API 30; older versions use the legacy visibility
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // A swipe shows the bars temporarily, after which they hide again without a focus
                // change.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Legacy fullscreen for older Android versions
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or
                        android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Called when the activity is first created.
     * - Inflates layout and binds views
     * - Sets initial UI and receivers
     * - Registers event handlers
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Inflate layout using ViewBinding
        val inflatedBinding = ActivityLockscreenBinding.inflate(layoutInflater)
        binding = inflatedBinding
        setContentView(inflatedBinding.root)

        // Apply window insets listener to handle padding (notches, bars)
        binding?.mainLayout?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding keeps content clear of bars and cutouts; the insets are returned
                // unconsumed so children still receive them.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        // Show above the lock screen and turn the screen on depending on API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From API 27 these activity methods replace the window flags used below.
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        hideSystemBars()

        // Setup battery status receiver
        batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val powerReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent leaves the text unchanged; the level is shown as reported, so 85
                // becomes "85%".
                val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: return
                binding?.chargeLock?.text = "$level%"
                // A full battery opens the battery-full screen when both services are on.
                context?.let { lifecycleScope.launch { waitForServices(it, level) } }
            }
        }
        this.powerReceiver = powerReceiver

        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current status and
        // the level shows at once.
        try {
            if (!receiverRegistered) {
                // From API 33 the overload with an explicit export flag is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(
                        powerReceiver,
                        batteryFilter,
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    registerReceiver(powerReceiver, batteryFilter)
                }
                // Set only after registration succeeds, so a thrown exception leaves it false.
                receiverRegistered = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Handle back button click in UI
        binding?.lockScreenBack?.setClickAction("back_btn_lock_click") {
            finish()
        }

        // Handle "Apply" button click: stores the animation and starts ChargingService, asking
        // for the overlay permission first (LockScreenClickHandler)
        binding?.animApply?.setClickAction("lock_screen_btn_apply_clicked", LockScreenClickHandler(this, 1))

        // Toggle preview visibility buttons
        binding?.ibHideBtn?.setClickAction("lock_screen_btn_hide_preview_clicked") {
            binding?.imageView?.visibility = View.GONE
            binding?.ibHideBtn?.visibility = View.GONE
            binding?.ibShowBtn?.visibility = View.VISIBLE
        }
        binding?.ibShowBtn?.setClickAction("lock_screen_btn_show_preview_clicked") {
            binding?.imageView?.visibility = View.VISIBLE
            binding?.ibShowBtn?.visibility = View.GONE
            binding?.ibHideBtn?.visibility = View.VISIBLE
        }

        // Double-tapping the hint text has the same effect, and is logged under the same action
        // name, as the show button.
        binding?.doubleTapText?.setClickAction("lock_screen_btn_show_preview_clicked") {
            binding?.imageView?.visibility = View.VISIBLE
            binding?.ibShowBtn?.visibility = View.GONE
            binding?.ibHideBtn?.visibility = View.VISIBLE
        }

        // Formatter for time
        val formatterTime = DateTimeFormatterBuilder()
            .appendPattern("hh:mm a") // 12-hour format with AM/PM
            .toFormatter(Locale.getDefault())

        val formatterTime24 = DateTimeFormatter.ofPattern("HH:mm") // 24-hour format

        // Formatter for date
        val formatterDate = DateTimeFormatterBuilder()
            .appendPattern("EE,dd-MMM")
            .toFormatter(Locale.getDefault())

        // Live clock updater coroutine: ends when lifecycleScope is cancelled at destroy
        lifecycleScope.launch(Dispatchers.Main) {
            updateLockScreenClock(formatterTime24, formatterTime, formatterDate)
        }
    }

    // The app/lockscreen tasks, run as the suspend lambdas they are.
    suspend fun readAnimationExtras() = runTask<Any?>(ReadAnimationExtrasTask(this, null))
    suspend fun startChargingService() = runTask<Any?>(StartChargingServiceTask(this, null))
    suspend fun loadWallpaper(image: String) = runTask<Any?>(LoadWallpaperTask(this, image, null))
    suspend fun loadPreviewImage(image: String) = runTask<Any?>(LoadPreviewImageTask(this, image, null))
    suspend fun showViewTask() = runTask<Any?>(ShowViewTask(this, null))
    suspend fun openBatteryFull(context: Context) = runTask<Any?>(OpenBatteryFullTask(context, this, null))

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runTask(task: Any): T = coroutineScope { (task as suspend CoroutineScope.() -> T)(this) }

    /**
     * Reload the animation after returning from the settings screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            // Same reload as onResume, run when the overlay settings screen returns with this
            // request code.
            lifecycleScope.launch(Dispatchers.IO + exceptionHandler) { loadAnimationState() }
        }
    }

    /**
     * Clean up resources when activity is destroyed:
     * - Release media player
     * - Nullify instance
     */
    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) unregisterReceiver(powerReceiver)
        player?.release()
        // Cleared so nothing later reaches a released player.
        player = null
    }

    /**
     * Pause player instead of releasing it to save resources in background.
     */
    override fun onPause() {
        super.onPause()
        // Only paused here; onResume releases this instance and builds a fresh one.
        player?.pause()
    }

    /**
     * Reload the animation when the activity returns to foreground.
     */
    override fun onResume() {
        super.onResume()
        // The extras (a preview) or else the applied animation are read off the main thread; the
        // video or GIF is then shown on the main thread.
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) { loadAnimationState() }
    }

    /**
     * Re-apply system bar hiding whenever focus changes.
     * Useful if the user temporarily interacts with system bars.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Re-hides the bars when focus returns, since bars shown meanwhile would otherwise
            // stay visible.
            hideSystemBars()
        }
    }
}
