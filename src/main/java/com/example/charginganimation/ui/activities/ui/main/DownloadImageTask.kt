/*
 * Downloads one image on an AsyncTask, re-encodes it as PNG and saves it under
 * Images_Wallpaper_Files in the app's files directory, reporting through ImageDownloadCallback.
 * doInBackground passes the name and URL pair to downloadImage. That method buffers the whole body
 * in memory in 1024-byte chunks while publishing percent progress, then decodes the bitmap and
 * compresses it into the file. The opened network and file streams are collected in a list and
 * closed in finally.
 */
package com.example.charginganimation.ui.activities.ui.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.Log

import app.util.isNetworkAvailable as isInternetAvailable
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadImageTask(
    private val context: Context,
    private val callback: ImageDownloadCallback
) : AsyncTask<Pair<String, String>, Int, String?>() {

    interface ImageDownloadCallback {
        fun onImageDownloaded(path: String?)
        fun onProgressUpdate(progress: Int)
        fun onInternetConnection()
    }

    // The pair holds the target file name first and the image URL second.
    override fun doInBackground(vararg params: Pair<String, String>): String? {
        val (filename, imageUrl) = params[0]
        return downloadImage(imageUrl, filename)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        val progress = values[0] ?: 0
        callback.onProgressUpdate(progress)
    }

    override fun onPostExecute(result: String?) {
        if (result != null) {
            callback.onImageDownloaded(result)
        } else {
            // Reached for any null result: either a lost connection or an exception caught in
            // downloadImage.
            callback.onInternetConnection()
        }
    }

    private fun downloadImage(imageUrl: String, filename: String): String? {
        var connection: HttpURLConnection? = null
        // Holds the network input stream and the file stream so that finally can close whichever
        // were opened before a failure. The in-memory streams are never added.
        val streams = mutableListOf<Closeable>()
        return try {
            val url = URL(imageUrl)
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection.setRequestProperty("api-key", "12345")
            connection.connect()
            val inputStream: InputStream = connection.inputStream.also { streams.add(it) }
            // The copy loop reads the response into memory; the bitmap is decoded from those bytes
            // after the loop.
            val fileSize = connection.contentLength
            val outputDir = File(context.filesDir, "Images_Wallpaper_Files")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            val imgFile = File(outputDir, filename)
            // A name like ../x resolves outside the folder and throws here; the catch turns that
            // into a null result.
            if (!imgFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                throw IOException("File name resolves outside of the download folder: $filename")
            }
            // FileOutputStream creates the file here, before any bytes arrive, so a later failure
            // can leave it empty on disk.
            val outputStream = FileOutputStream(imgFile).also { streams.add(it) }
            val byteStream = ByteArrayOutputStream()
            val bufferedOutputStream = BufferedOutputStream(byteStream)
            // Only a lost connection marks the download as incomplete.
            var downloaded = true
            val buffer = ByteArray(1024)
            var bytesRead: Int
            var totalBytesRead = 0

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                // When isInternetAvailable reports false the loop stops, but the bytes gathered so
                // far are still decoded and written below before null is returned.
                if (!context.isInternetAvailable()) {
                    downloaded = false
                    break
                }
                bufferedOutputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                if (fileSize > 0) {
                    // Same percent math, done as a Long: 3072 of 10240 bytes gives 30. A fileSize
                    // of -1 for an unknown length sends no progress here.
                    val progress = ((totalBytesRead * 100L) / fileSize).toInt()
                    publishProgress(progress)
                }
            }

            bufferedOutputStream.flush()
            // decodeByteArray returns null for bytes it cannot decode. Assigning that to the
            // non-null Bitmap throws, and the catch then returns null.
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(byteStream.toByteArray(), 0, byteStream.size())
            // PNG is lossless, so the quality of 100 is ignored. The saved file is PNG whatever
            // extension filename carries.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
            // This is sent after the file is written, so listeners see 100 even when the size was
            // unknown or the loop stopped early.
            publishProgress(100)
            return if (downloaded) imgFile.absolutePath else null
        } catch (e: Exception) {
            Log.e("DownloadImageTask", "Error downloading image: $e")
            null
        } finally {
            streams.forEach { runCatching { it.close() } }
            connection?.disconnect()
        }
    }
}
