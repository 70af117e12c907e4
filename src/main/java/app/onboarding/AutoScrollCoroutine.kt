/*
 * Waits 250 ms, then moves the onboarding pager on one page if the binding still exists.
 */
package app.onboarding

import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment
import kotlinx.coroutines.delay

suspend fun autoScroll(fragment: OnBoardFragment) {
    delay(250)
    val adapter = fragment.binding?.viewPager ?: return
    if (adapter.currentItem < fragment.fragments.size) {
        adapter.currentItem = adapter.currentItem + 1
    }
}
