/*
 * Click handler for the download-wallpaper screen, chosen by callbackId. A value of 0 pops the
 * back stack, and any other value opens the store listing with the fragment's context. The guards
 * drop the click when the fragment is detached, is not the current destination, or its activity is
 * finishing.
 */
package app.wallpaper.download

import android.view.View
import androidx.navigation.fragment.findNavController
import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.downloadWallpaperScreen.DownloadWallpaperFragment

class NavigationClickListener(
    private val fragment: DownloadWallpaperFragment,
    private val callbackId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (callbackId) {
            0 -> {
                val backNavigation = fragment
                if (!backNavigation.isAdded) return
                val navController = backNavigation.findNavController()
                // Pops only while this screen is still on top, so a repeated tap after navigation
                // does not pop a different screen.
                if (navController.currentBackStackEntry?.destination?.id != R.id.downloadWallpaperFragment) return
                val activity = backNavigation.activity
                if (activity == null || activity.isFinishing) return
                navController.popBackStack()
            }

            else -> {
                val context = fragment.fragmentContext
                context?.let { AppUtils.openPlayStore(it) }
            }
        }
    }
}
