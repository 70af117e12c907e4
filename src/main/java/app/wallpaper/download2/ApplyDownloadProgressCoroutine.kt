/*
 * Pushes one download progress value into the fragment's view pager adapter. At completion it lets
 * the fragment load again and confirms with a snackbar.
 */
package app.wallpaper.download2

import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

internal suspend fun applyDownloadProgressCoroutine(
    callback: Function1<Boolean, Unit>,
    wallpaper: Wallpaper,
    progress: Int,
    fragment: DownloadWallFragment,
    position: Int
) {
    // The callback always gets true first, before any progress check, even when the wallpaper has
    // no id.
    callback(true)
    val wallpaperId = wallpaper.wallpaperId
    if (wallpaperId != null) {
        // Update your adapter directly
        val adapter = fragment.wallpaperAdapterForViewPager

        adapter.downloadProgress = progress
        adapter.currentWallpaperId = wallpaperId
        adapter.notifyItemChanged(position)

    }

    // Only exactly 100 counts as complete.
    if (progress == 100) {
        // Download complete - show snackbar or update state
        fragment.canLoad = true
        fragment.view?.let { view ->

            AppUtils.showSnackbar(view, fragment.getString(R.string.wallpaper_download_success))

        }
    }
}
