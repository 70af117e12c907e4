/*
 * Hides the still image, shows the video player and prepares playback of the named animation.
 * Returns the binding, or null with nothing done when there is no binding.
 */
package app.lockscreen

import com.example.charginganimation.databinding.ActivityLockscreenBinding
import app.util.hide
import app.util.show
import com.example.charginganimation.ui.lockScreen.LockScreenActivity

fun LockScreenActivity.showAnimation(
    animationName: String
): ActivityLockscreenBinding? = binding?.apply {
    imageView.hide()
    playerView.show()
    LockScreenActivity.preparePlayer(
        this@showAnimation,
        playerView,
        animationName
    )
}
