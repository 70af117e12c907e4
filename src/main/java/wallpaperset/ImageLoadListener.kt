/*
 * Coil listener that makes the set-wallpaper preview visible only after its image request
 * succeeds.
 */
package wallpaperset

import android.view.View
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.example.charginganimation.ui.wallpaperScreen.setWallpaper.SetWallpaperFragment

/**
 * Shows the set-wallpaper preview once its image has loaded.
 */
class ImageLoadListener(private val fragment: SetWallpaperFragment, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // Skipped when the fragment's binding is already null.
        fragment.binding?.ivWallpaperSet?.visibility = View.VISIBLE
    }
}
