/*
 * Plays a ringtone once when the device is charging and the battery level is above 90 or below 10,
 * and stops it once charging ends or the level is back inside that range. Each
 * ACTION_BATTERY_CHANGED broadcast reads the level and status, loads the ringtone URI from
 * PrefUtil and checks a stored bell flag. The flag stops the sound from being replayed on every
 * broadcast while the level stays in the alert range. The Ringtone object is kept on this receiver
 * instance across broadcasts until stopRingtone clears it.
 */
package com.example.charginganimation.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager

import com.example.charginganimation.R

class BatteryStatusBroadCastReceiver : BroadcastReceiver() {

    private var ringtone: Ringtone? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return


        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // A missing level reads as 0 and a missing status as -1, which counts as not
                // charging.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                if (context != null) {
                    val uri =
                        Uri.parse(PrefUtil(context).getString(context.getString(R.string.ringtone_uri)))
                    // The ringtone is only fetched when none is held, so a changed URI preference
                    // takes effect only after stopRingtone has cleared the old one.
                    if (ringtone == null) {
                        ringtone = RingtoneManager.getRingtone(context, uri)
                    }

                    val isRingtonePlaying = ringtone?.isPlaying ?: false
                    // The bell flag records that the alert has already sounded for the current
                    // charging episode.
                    val isBellOn =
                        PrefUtil(context).getBool(context.getString(R.string.ring_tone_bell))


                    //charging bell at high or low battery level

                    if (isCharging && (level > 90 || level < 10) && !isRingtonePlaying && !isBellOn) {

                        // Example: when charging at 95 with the flag false, the ringtone plays and
                        // the flag is set. At 96 on the next broadcast, neither branch runs
                        // because the flag is true.
                        if (ringtone?.isPlaying != true) {
                            ringtone?.play()
                        }
                        PrefUtil(context).setBool(
                            context.getString(R.string.ring_tone_bell),
                            true
                        )
                    }
                    else if (!isCharging || ((level <= 90) && (level >= 10))) {
                        // This branch runs on unplugging or when the level is back within 10 to
                        // 90. It stops any sound and clears the flag so that the next time the
                        // level leaves the range, the alert can ring again.
                        if (ringtone?.isPlaying == true) {
                            stopRingtone()
                        }
                        PrefUtil(context).setBool(
                            context.getString(R.string.ring_tone_bell),
                            false
                        )
                    }
                }

            }
        }
    }

    private fun stopRingtone() {
        ringtone?.stop()
        // Clearing the reference makes the next broadcast build a fresh Ringtone from the current
        // preference URI.
        ringtone = null
    }


}
