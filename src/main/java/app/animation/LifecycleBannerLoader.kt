/*
 * Runs ObserveStateCoroutine each time the fragment's view lifecycle reaches STARTED and cancels
 * it when the lifecycle drops below that. repeatOnLifecycle suspends until the lifecycle is
 * destroyed, and the DESTROYED check skips the whole call once the view is gone.
 */
package app.animation

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment

class LifecycleBannerLoader(
    private val fragment: AnimationFragment,
    private val context: Context
) {

    suspend operator fun invoke() {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveStateCoroutine(fragment, context).invoke(this)
            }
        }
    }
}
