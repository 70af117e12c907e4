/*
 * Starts an image download on the IO dispatcher with a kind 1 listener, so progress is shown
 * through applyDownloadProgressResourcesCoroutine.
 */
package app.wallpaper.download2

import android.content.Context
import app.wallpaper.download3.ImageDownloader
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startWallpaperDownloadIoCoroutine(
    context: Context,
    wallpaper: Wallpaper,
    fragment: DownloadWallFragment,
    callback: Function1<Boolean, Unit>,
    position: Int
) {
    val filePath = wallpaper.file.toString()
    val name = wallpaper.name.toString()

    // Progress reports still reach the main thread, since the listener relaunches them on
    // Dispatchers.Main.
    val downloadListener = WallpaperDownloadListener(
        fragment,
        callback,
        wallpaper,
        position,
        1
    )

    // The download runs on the IO dispatcher, and this function resumes once it has finished.
    withContext(Dispatchers.IO) {
        // A missing fileSize becomes "0" here, where the live wallpaper path uses "1".
        ImageDownloader(
            filePath,
            (wallpaper.fileSize ?: 0).toString(),
            context,
            name,
            downloadListener
        ).download()
    }
}
