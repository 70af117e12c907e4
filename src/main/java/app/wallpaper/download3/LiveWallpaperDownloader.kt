/*
 * Downloads a live wallpaper into the live_Wallpaper_Files folder and reports throttled progress,
 * the saved file path or failure to a Presenter on Dispatchers.Main. download signs and opens the
 * request, then copies the body in 8192-byte chunks. Unlike ImageDownloader, it has no
 * connectivity check and stores nothing itself, handing the absolute path to onFileSaved.
 */
package app.wallpaper.download3

import android.content.Context
import com.example.charginganimation.data.di.CreateSignature
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class LiveWallpaperDownloader(
    private val url: String,
    private val contentLength: String,
    private val context: Context,
    private val fileName: String,
    private val callback: Presenter
) {
    /**
     * Network and file I/O run on the caller's dispatcher; only Presenter calls switch to Main.
     */
    suspend fun download() {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var connection: HttpURLConnection? = null
        try {

            //set signature
            val signature = CreateSignature.generateSignature()
            val urlConnection = URL(url).openConnection()
            connection = FirebasePerfUrlConnection.instrument(urlConnection) as HttpURLConnection

            connection.setRequestProperty("x-signature", signature.first)
            connection.setRequestProperty("x-timestamp", signature.second)

            connection.connect()

            // A missing, non-numeric or non-positive length falls back to 1 so the division below
            // never divides by zero.
            val fileLength = contentLength.toLongOrNull()?.coerceAtLeast(1L) ?: 1L

            inputStream = BufferedInputStream(connection.inputStream)

            val customDir = File(context.filesDir, "live_Wallpaper_Files")
            if (!customDir.exists()) {
                customDir.mkdirs()
            }

            val outputFile = File(customDir, fileName)
            outputStream = BufferedOutputStream(FileOutputStream(outputFile))

            val data = ByteArray(8192)
            var total: Long = 0
            var count: Int
            var previousProgress: Int = 0
            while (inputStream.read(data).also { count = it } != -1) {

                outputStream.write(data, 0, count)
                total += count
                val progress = (total * 100 / fileLength).toInt()

                // Reports only after a rise of at least five points since the last report: after
                // 5, a value of 7 is skipped and 10 is sent. Values below 5 are never reported,
                // since previousProgress starts at 0.
                if (progress - previousProgress >= 5) {
                    withContext(Dispatchers.Main) {
                        callback.onProgressUpdate(progress)
                    }
                    previousProgress = progress
                }

            }
            outputStream.flush()
            // Reached whenever the stream ends without an exception, whether or not the last
            // progress report reached 100.
            withContext(Dispatchers.Main) {
                callback.onFileSaved(outputFile.absolutePath)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback.onFailed()
            }
        } finally {
            // Runs on success and on failure alike, closing both streams before disconnecting.
            outputStream?.close()
            inputStream?.close()
            connection?.disconnect()
        }
    }
}
