/*
 * Chooses what the lock screen shows from the launching intent, then runs each UI step on the main
 * thread. Without an "anim" extra, the saved animation from preferences is shown as a video or a
 * wallpaper, and the compact buttons are set up. With an "anim" extra, that name is shown as a
 * preview and showViewTask follows. A RuntimeException from any of this ends in an error snackbar.
 */
package app.lockscreen

import app.util.isVideoFile
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LockScreenActivity.loadAnimationState() {
    val animationName = intent.getStringExtra("anim")
    val animationExtension = intent.getStringExtra("animation_extension")
    try {
        if (animationName == null) {
            val iconName = prefManager.getString("animation_icon", "")
            val extension = prefManager.getString("animation_extension", "")
            // The video path is taken when the intent's extension is a video, or else when the
            // stored extension is one. For example, with a null intent extension and a stored
            // video extension, showAnimation runs.
            if (animationExtension != null && isVideoFile(animationExtension) || isVideoFile(extension)) {
                withContext(Dispatchers.Main) { showAnimation(iconName) }
            } else {
                withContext(Dispatchers.Main) { loadWallpaper(iconName) }
            }
            withContext(Dispatchers.Main) { setupButtons() }
        } else {
            if (animationExtension != null && isVideoFile(animationExtension)) {
                withContext(Dispatchers.Main) { showAnimationString(animationName) }
            } else {
                withContext(Dispatchers.Main) { loadPreviewImage(animationName) }
            }
            withContext(Dispatchers.Main) { showViewTask() }
        }
    } catch (e: RuntimeException) {
        withContext(Dispatchers.Main) { showError() }
    }
}
