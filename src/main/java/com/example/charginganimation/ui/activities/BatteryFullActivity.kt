/*
 * Full-screen alert that can show over the lock screen, turn the screen on and play a ringtone
 * until it is dismissed. onCreate picks the tone, starts it and attaches double-tap handlers to
 * two views: a single tap shows a "double tap to close" snackbar, and a double tap stops the tone
 * and finishes the activity. The ringtone field is shared with the lifecycle callbacks, which stop
 * it on pause, destroy and back press.
 */
package com.example.charginganimation.ui.activities

import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityBatteryFullBinding
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.utilities.DoubleClick
import com.example.charginganimation.utilities.DoubleClickListener
import com.google.android.material.snackbar.Snackbar

class BatteryFullActivity : AppCompatActivity() {
    var binding: ActivityBatteryFullBinding? = null
    /**
     * Kept as a field so that the tap handlers and the lifecycle callbacks can stop the same
     * Ringtone instance.
     */
    var ringtone: Ringtone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatteryFullBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        showWhenLockedAndTurnScreenOn()

        // Uses CommonVars.tone when it is set, otherwise the system default ringtone URI.
        ringtone = if (CommonVars.tone == null) {
            val notification: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            RingtoneManager.getRingtone(applicationContext, notification)
        } else {
            RingtoneManager.getRingtone(applicationContext, CommonVars.tone)
        }

        // Ringtone.isLooping exists only from API 28, so on older devices the tone plays once and
        // stops.
        if (Build.VERSION.SDK_INT >= 28)
            ringtone?.isLooping = true

        // Avoids calling play again on a ringtone that is already sounding.
        if (ringtone?.isPlaying != true) {
            ringtone?.play()
        }


        binding?.layoutBatteryFull?.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {
                if (v != null) {
                    val snackbarMessage = resources.getString(R.string.Double_tap_to_close)
                    v.showSnackBar(snackbarMessage, Snackbar.LENGTH_SHORT)
                }
            }

            override fun onDoubleClick(v: View?) {
                if (ringtone?.isPlaying == true) {
                    ringtone?.stop()
                }
                finish()

            }

        }))
        // Same handler as on layoutBatteryFull, so a double tap on either view closes the screen.
        binding?.batteryFull?.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {
                if (v != null) {
                    val snackbarMessage = resources.getString(R.string.Double_tap_to_close)
                    v.showSnackBar(snackbarMessage, Snackbar.LENGTH_SHORT)
                }
            }

            override fun onDoubleClick(v: View?) {
                if (ringtone?.isPlaying == true) {
                    ringtone?.stop()
                }
                finish()

            }

        }))

        val animation1: Animation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.blink)
        binding?.batteryFull?.startAnimation(animation1)
    }

    private fun showWhenLockedAndTurnScreenOn() {
        // setShowWhenLocked and setTurnScreenOn are available from API 27; older versions need the
        // equivalent window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ringtone?.stop()
    }

    /**
     * Stopping here silences the tone as soon as the activity leaves the foreground, not only when
     * it is destroyed.
     */
    override fun onPause() {
        super.onPause()
        ringtone?.stop()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ringtone?.stop()
    }


}
