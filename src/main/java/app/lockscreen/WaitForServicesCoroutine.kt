/*
 * Opens the battery-full screen once, after progress reaches 99 and preferences mark both the
 * animation and alarm services as running.
 */
package app.lockscreen

import android.content.Context
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LockScreenActivity.waitForServices(context: Context, progress: Int) {
    if (progress >= 99 &&
        prefManager.getBoolean("anim_service", false) &&
        prefManager.getBoolean("alarm_service", false) &&
        enabled
    ) {
        // The flag is cleared before switching threads, so a later call, for example at progress
        // 100, skips the block.
        enabled = false
        withContext(Dispatchers.Main) {
            openBatteryFull(context)
        }
    }
}
