/*
 * Sets the system wallpaper from a string that is either an http, https or ftp URL or a local file
 * path: run fetches or decodes a bitmap, hands it to WallpaperManager, and reports the outcome
 * with a toast on Main. The fetch signs its request with the two values of helper.authHeaders. A
 * failed fetch, an unreadable file and undecodable data all end as a null bitmap and the same
 * error toast.
 */
package app.livewallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.Toast
import app.wallpaper.WallpaperHelper
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperSetter(
    val helper: WallpaperHelper,
    val url: String
) {
    /**
     * True when the wallpaper was set. The fetch blocks on the calling thread, and only the toasts
     * move to Main, so this must not run on the main thread, where Android rejects network access.
     */
    suspend fun run(): Boolean {
        val bitmap = if (isUrl(url)) fetchBitmapFromUrl(url) else decodeFile(url)
        if (bitmap != null) {
            val success = setWallpaper(bitmap)
            withContext(Dispatchers.Main) {
                showToast(if (success) "Wallpaper Set" else "Failed to set wallpaper")
            }
            return success
        } else {
            withContext(Dispatchers.Main) {
                showToast("Error Decoding Image")
            }
            return false
        }
    }

    private fun isUrl(url: String): Boolean =
        Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$").matcher(url).matches()

    private fun fetchBitmapFromUrl(url: String): Bitmap? {
        val headers = helper.authHeaders
        var stream: InputStream? = null
        return try {
            val connection =
                FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            connection.apply {
                // The first header value is sent as x-signature, the second as x-timestamp.
                setRequestProperty("x-signature", headers.first)
                setRequestProperty("x-timestamp", headers.second)
                doInput = true
                connect()
            }
            stream = connection.inputStream
            BitmapFactory.decodeStream(stream)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            // Closed even when decoding fails; if connecting throws, stream is still null and
            // nothing is closed.
            stream?.close()
        }
    }

    private fun decodeFile(path: String): Bitmap? =
        BitmapFactory.decodeFile(path)

    private fun setWallpaper(bitmap: Bitmap): Boolean {
        val manager = WallpaperManager.getInstance(helper.context)
        return try {
            // A null crop hint uses the whole bitmap, true allows backup, and FLAG_SYSTEM targets
            // the home screen wallpaper.
            manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun showToast(message: String) {
        // Toasts need a Looper thread, which is why run switches to Main before calling this.
        val toast = Toast.makeText(helper.context, message, Toast.LENGTH_SHORT)
        toast.show()
    }
}
