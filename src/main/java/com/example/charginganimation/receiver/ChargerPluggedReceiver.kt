package com.example.charginganimation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.charginganimation.ui.lockScreen.LockScreenActivity

/**
 * The charging services' power receiver: when the charger is connected it shows the lock screen,
 * which plays the applied animation. Screens may extend it to act on the same events.
 */
open class ChargerPluggedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_POWER_CONNECTED) {
            context.startActivity(Intent(context, LockScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
