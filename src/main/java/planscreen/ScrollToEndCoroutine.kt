/*
 * Waits one second, then scrolls the plan screen to its bottom, if bound.
 */
package planscreen

import android.view.View
import com.example.charginganimation.ui.planScreen.PlanFragment
import kotlinx.coroutines.delay

suspend fun scrollToEnd(fragment: PlanFragment) {
    delay(1000)
    fragment.binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
}
