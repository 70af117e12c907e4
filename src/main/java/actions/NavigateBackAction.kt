package actions

import android.view.View
import com.example.charginganimation.ui.wallpaperScreen.setWallpaper.SetWallpaperFragment

/**
 * The set-wallpaper screen's back button: leaves the screen as a finished set does.
 */
class NavigateBackAction(private val fragment: SetWallpaperFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = fragment.navigateBackIfNeeded()
}
