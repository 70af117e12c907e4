/*
 * Puts the lock screen into its compact starting layout with only compactLayout visible. It then
 * attaches a toggle listener to the main layout and hides the system bars.
 */
package app.lockscreen

import android.view.View
import app.listeners.ToggleClickListener
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import kotlin.jvm.internal.Ref

fun LockScreenActivity.setupButtons() {
    binding?.apply {
        topLayout.visibility = View.GONE
        expandButton.visibility = View.GONE
        bottomLayout.visibility = View.GONE
        leftLayout.visibility = View.GONE
        rightLayout.visibility = View.GONE
        compactLayout.visibility = View.VISIBLE
    }

    // This mutable boolean box is shared with ToggleClickListener, so its state carries over
    // between taps.
    val clickState = Ref.BooleanRef()
    binding?.mainLayout?.setOnClickListener(ToggleClickListener(1, this, clickState))

    hideSystemBars()
}
