/*
 * Works like showAnimation but takes a nullable name. toString turns a null name into the text
 * "null" before it reaches preparePlayer.
 */
package app.lockscreen

import com.example.charginganimation.databinding.ActivityLockscreenBinding
import app.util.hide
import app.util.show
import com.example.charginganimation.ui.lockScreen.LockScreenActivity

fun LockScreenActivity.showAnimationString(
    animationName: String?
): ActivityLockscreenBinding? = binding?.apply {
    imageView.hide()
    playerView.show()
    LockScreenActivity.preparePlayer(this@showAnimationString, playerView, animationName.toString())
}
