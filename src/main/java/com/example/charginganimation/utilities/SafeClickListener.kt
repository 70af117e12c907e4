/*
 * Wraps a click callback so that clicks within defInterval milliseconds of the last accepted click
 * are ignored.
 */
package com.example.charginganimation.utilities

import android.os.SystemClock
import android.view.View

class SafeClickListener(private var defInterval: Int = 1000, private val onSafeCLick: (View) -> Unit) : View.OnClickListener {
    private var clickOfLastTime: Long = 0
    override fun onClick(v: View) {
        // With 1000 ms, if a click is accepted at 5000, one at 5600 is dropped and one at 6100
        // passes.
        if (SystemClock.elapsedRealtime() - clickOfLastTime < defInterval) {
            return
        }
        clickOfLastTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
