/*
 * Follows the same flow as the other progress handler: report true to the callback, copy progress
 * and wallpaper id into the pager adapter and redraw one page, then at 100 re-enable loading and
 * show the success snackbar.
 */
package app.wallpaper.download2

import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

internal suspend fun applyDownloadProgressResourcesCoroutine(
    callback: Function1<Boolean, Unit>,
    wallpaper: Wallpaper,
    progress: Int,
    fragment: DownloadWallFragment,
    position: Int
) {
    callback(true)

    val wallpaperId = wallpaper.wallpaperId
    // Without an id the adapter is left untouched, but completion at 100 is still handled below.
    if (wallpaperId != null) {
        // Update your adapter directly
        val adapter = fragment.wallpaperAdapterForViewPager
        adapter.downloadProgress = progress
        adapter.currentWallpaperId = wallpaperId
        adapter.notifyItemChanged(position)
    }

    if (progress == 100) {
        fragment.canLoad = true
        fragment.view?.let {
            AppUtils.showSnackbar(
                it,
                fragment.resources.getString(R.string.wallpaper_download_success)
            )
        }
    }

}
