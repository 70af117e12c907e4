package app.listeners

import android.view.View
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import kotlin.jvm.internal.Ref

/**
 * The charging screen's double tap (setupButtons, kind 1): a tap arms [tapped] for 300 ms, and a
 * second tap while it is armed closes the screen.
 */
class ToggleClickListener(
    private val kind: Int,
    private val activity: LockScreenActivity,
    private val tapped: Ref.BooleanRef
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (tapped.element) {
            activity.finish()
        } else {
            tapped.element = true
            view.postDelayed({ tapped.element = false }, 300)
        }
    }
}
