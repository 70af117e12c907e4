/*
 * Shows a full-screen alert that plays the alarm ringtone shared through BatteryAlarmService. Font
 * scale is fixed at 1, and the layout is inflated only after two required views are found. A tap
 * on the layout or on the image stops the ringtone and finishes the activity. A 3-second timer
 * also finishes it, but that path does not stop the ringtone. Hilt injection is hooked in through
 * a context-available listener registered in init.
 */
package com.example.charginganimation.ui.batteryInfoScreen

import app.di.ActivityInjector
import com.example.charginganimation.databinding.ActivityBatteryFullBinding
import android.content.Context
import android.content.res.Configuration
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.ui.alarmScreen.BatteryAlarmService
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppUtils

@AndroidEntryPoint
class BatteryFullActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private var binding: ActivityBatteryFullBinding? = null
    @JvmField var injected: Boolean = false
    /**
     * Created lazily on first use, so generatedComponent() and componentManager() share one
     * instance.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Registered in init so the listener is in place before onCreate. ComponentActivity dispatches
     * context-available listeners during super.onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The copied configuration is given fontScale 1, so the system font-size setting does not
     * resize this screen's text.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1f // DEFAULT FONT SIZE MULTIPLIER
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inflated with no parent. setContentView later supplies the layout params.
        val root = layoutInflater.inflate(R.layout.activity_battery_full, null, false)
        var missingId = R.id.battery_full
        val batteryFull = AppUtils.findChildViewById(missingId, root) as ImageView?
        if (batteryFull != null) {
            val mainLayout = root as ConstraintLayout
            missingId = R.id.tv_close
            // tv_close is only checked for presence and is not used further here.
            if ((AppUtils.findChildViewById(missingId, root) as TextView?) != null) {
                binding = ActivityBatteryFullBinding.bind(root)
                setContentView(mainLayout)
                // Pads the root by the system bar insets because enableEdgeToEdge draws behind the
                // bars.
                binding?.let { it.layoutBatteryFull as ConstraintLayout? }?.let { main ->
                    ViewCompat.setOnApplyWindowInsetsListener(main) { v, insets ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                        insets
                    }
                }

                // Start the alarm sound unless it is already playing
                val currentRingtone = BatteryAlarmService.ringtone
                // Three cases apply. With no ringtone, one is created and played. With one that
                // exists but is stopped, it is reused and played again. With one already playing,
                // nothing changes.
                if (currentRingtone == null || !currentRingtone.isPlaying) {
                    // The ringtone is shared through BatteryAlarmService; an existing instance is
                    // reused, otherwise it is made from g_2.alarmToneUri, or from the default ringtone when
                    // that is empty.
                    if (BatteryAlarmService.ringtone == null) {
                        BatteryAlarmService.ringtone = RingtoneManager.getRingtone(
                            this,
                            if (g_2.alarmToneUri.isEmpty()) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) else Uri.parse(g_2.alarmToneUri)
                        )
                    }
                    // isLooping exists only from API 28. On older devices the tone plays once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        BatteryAlarmService.ringtone?.isLooping = true
                    }
                    BatteryAlarmService.ringtone?.play()
                }

                // Shared by both tap targets so each stops the ringtone before finishing.
                val closeAction: () -> Unit = {
                    BatteryAlarmService.ringtone?.stop()
                    finish()
                }
                binding?.let { it.layoutBatteryFull as ConstraintLayout? }?.setOnClickListener {
                    closeAction()
                }
                binding?.let {
                    (it.batteryFull as ImageView).setOnClickListener {
                        closeAction()
                    }
                }
                // Runs on lifecycleScope, so the delayed finish is cancelled if the activity is
                // destroyed first, for example by a tap.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(3000)
                    finish()
                }
                return
            }
        }
        // Thrown when either lookup fails. missingId then names the view that was missing.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
