/*
 * Starts a live wallpaper download in the caller's coroutine context, with a kind 0 listener so
 * progress reaches applyDownloadProgressCoroutine.
 */
package app.wallpaper.download2

import android.content.Context
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment
import app.wallpaper.download3.LiveWallpaperDownloader

internal suspend fun startWallpaperDownloadCoroutine(
    context: Context,
    wallpaper: Wallpaper,
    fragment: DownloadWallFragment,
    callback: Function1<Boolean, Unit>,
    position: Int
) {
    // toString turns a null file or name into the text "null" rather than failing.
    val file = wallpaper.file.toString()
    val name = wallpaper.name.toString()
    // A missing fileSize defaults to "1".
    val size = wallpaper.fileSize ?: "1"

    val downloadListener = WallpaperDownloadListener(
        fragment,
        callback,
        wallpaper,
        position,
        0
    )

    LiveWallpaperDownloader(file, size, context, name, downloadListener).download()

}
