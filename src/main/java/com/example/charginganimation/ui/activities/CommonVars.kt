package com.example.charginganimation.ui.activities

import android.net.Uri

/** State the older screens share while the process lives. */
object CommonVars {
    var isAlarmServiceRunning = false
    var isServiceRunning = false
    // The alarm tone picked on the alarm screen, and the image picked for the lock screen.
    var tone: Uri? = null
    var image: Uri? = null
}
