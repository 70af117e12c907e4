/*
 * Dismisses the loading dialog and then starts the download for the stored wallpaper and page
 * position. Both kinds run the same steps, and the argument passed in is ignored.
 */
package app.wallpaper.download2

import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

internal class RewardedDownloadCallback(
    private val fragment: DownloadWallFragment,
    private val wallpaper: Wallpaper,
    private val position: Int,
    private val callback: FlagSetterListener,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
            // Nothing happens when the activity is gone, so no download starts on a dead screen.
            if (fragment.isActivityAlive()) {
                fragment.dismissLoadingDialog()
                fragment.downloadWallpaper(wallpaper, position, callback)
            }
        }

            else -> {
                if (fragment.isActivityAlive()) {
                    fragment.dismissLoadingDialog()
                    fragment.downloadWallpaper(wallpaper, position, callback)
                }
            }
        }
    }
}
