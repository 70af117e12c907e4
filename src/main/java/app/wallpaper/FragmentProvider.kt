/*
 * Wraps a WallpaperFragment as a no-argument function that returns that same fragment on every
 * call.
 */
package app.wallpaper

import androidx.fragment.app.Fragment
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment

internal class FragmentProvider(
    private val receiver: WallpaperFragment,
    private val index: Int,
) : Function0<Fragment> {
    override fun invoke(): Fragment = receiver
}
