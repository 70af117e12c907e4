/*
 * Downloads one image over HTTP into the Images_Wallpaper_Files folder and reports to a
 * WallpaperDownloadListener, which also supplies the wallpaper metadata and its fragment's
 * database, item list and adapter. download signs the request, connects and checks the expected
 * length, then copies the body in 4096-byte chunks while posting percentage updates. On success it
 * stores a WallpaperEntity and refreshes the list. Listener calls switch to Dispatchers.Main, and
 * the finally block releases streams and connection on every path.
 */
package app.wallpaper.download3

import android.content.Context
import app.cache.WallpaperEntity
import app.util.AppUtils
import app.wallpaper.download2.WallpaperDownloadListener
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

class ImageDownloader(
    private val url: String,
    private val contentLength: String,
    private val context: Context,
    private val fileName: String,
    private val fragment: WallpaperDownloadListener
) {
    /**
     * Network and file I/O run on the caller's dispatcher; only listener callbacks switch to Main.
     */
    suspend fun download() {

        // Declared outside try so finally can release whatever was opened before a failure; any of
        // the three may still be null there.
        var connection: HttpURLConnection? = null
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null

        try {
            //set signature
            val signature = CreateSignature.generateSignature()
            val urlConnection = URL(url).openConnection()
            connection = FirebasePerfUrlConnection.instrument(urlConnection) as HttpURLConnection

            // The signature pair's first element goes in x-signature and its second in
            // x-timestamp; both must be set before connect, since HttpURLConnection rejects
            // request properties once connected.
            connection.setRequestProperty("x-signature", signature.first)
            connection.setRequestProperty("x-timestamp", signature.second)

            connection.connect()

            // A non-numeric contentLength throws NumberFormatException, which the catch turns into
            // onFailed, while zero or a negative value takes the early return.
            val fileSize = if (Integer.parseInt(contentLength) > 0) {
                Integer.parseInt(contentLength)
            } else {
                // No positive content length given: notify the fragment and stop
                withContext(Dispatchers.Main) {
                    fragment.onFailed()
                }
                // The finally block still runs, so the already opened connection is disconnected.
                return
            }

            inputStream = BufferedInputStream(connection.inputStream)

            val customDir = File(context.filesDir, "Images_Wallpaper_Files")
            if (!customDir.exists()) {
                customDir.mkdirs()
            }

            val outputFile = File(customDir, fileName)
            outputStream = BufferedOutputStream(FileOutputStream(outputFile))

            val data = ByteArray(4096)
            var total: Long = 0
            var count: Int
            var downloadSuccessful = true

            // read returns -1 at end of stream and may fill less than the buffer, so only count
            // bytes are written.
            while (inputStream.read(data).also { count = it } != -1) {
                // Connectivity is checked before each write; losing it ends the loop with the flag
                // cleared, which leads to onCancelled instead of the success path.
                if (!AppUtils.isNetworkAvailable(context)) {
                    downloadSuccessful = false
                    break
                }

                outputStream.write(data, 0, count)
                total += count
                // Long arithmetic keeps total*100 from overflowing; 2048 bytes of a 4096-byte file
                // gives 2048*100/4096 = 50.
                val progress = total * 100 / fileSize

                withContext(Dispatchers.Main) {
                    fragment.onProgressUpdate(progress.toInt())
                }
            }

            outputStream.flush()

            if (downloadSuccessful) {
                withContext(Dispatchers.Main) {
                    // Sends 100 in case the last loop report stayed below it after integer
                    // division.
                    fragment.onProgressUpdate(100)
                    // The entity gets null as its first argument, the saved file's absolute path,
                    // the fragment's wallpaperType and the listener's wallpaper fields.
                    outputFile.absolutePath?.let { filename ->
                        val wallpaperDao = WallpaperEntity(
                            null,
                            fragment.wallpaper.wallpaperId,
                            filename,
                            fragment.fragment.wallpaperType,
                            fragment.wallpaper.extension,
                            fragment.wallpaper.name,
                            fragment.wallpaper.fileLongDescription,
                            fragment.wallpaper.thumbnail
                        )
                        fragment.fragment.db.dao.insertAllWallpaper(
                            wallpaperDao
                        )
                        // The adapter receives a fresh list of the previous items plus the new
                        // entity, and items is appended afterwards, so both end with the same
                        // entries.
                        val updatedList = arrayListOf<WallpaperEntity>().apply {
                            addAll(fragment.fragment.items)
                            add(wallpaperDao)
                        }
                        fragment.fragment.wallpaperAdapterForViewPager.updateWallpapers(updatedList)
                        fragment.fragment.items.add(wallpaperDao)
                    }


                }
            } else {

                withContext(Dispatchers.Main) {
                    fragment.onCancelled()
                }
            }
        } catch (e: Exception) {

            // Exceptions from parsing, connecting, file creation, copying or the success-path
            // database insert all end here.
            withContext(Dispatchers.Main) {
                fragment.onFailed()
            }
        } finally {
            // Close failures are only printed so disconnect still runs.
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            connection?.disconnect()
        }
    }
}
