package app.wallpaper.download3

import java.io.File

/**
 * What LiveWallpaperDownloader reports, on the main thread: progress in percent, the saved file,
 * or a failure.
 */
interface DownloadCallback {
    fun onProgress(progress: Int)
    fun onComplete(file: File)
    fun onError()
}
