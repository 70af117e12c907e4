/*
 * Downloads one file on an AsyncTask into the app's files directory under live_Wallpaper_Files and
 * reports the outcome through FileDownloadCallback. doInBackground unpacks the name and URL pair
 * and runs downloadFile, which streams the body to disk in 4096-byte chunks and publishes percent
 * progress. onProgressUpdate and onPostExecute forward to the callback on the UI thread. The task
 * yields the absolute path on success or null otherwise.
 */
package com.example.charginganimation.ui.activities.ui.main

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import app.util.isNetworkAvailable as isInternetAvailable
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class DownloadFileTask(
    private val context: Context,
    private val callback: FileDownloadCallback
) :
    AsyncTask<Pair<String, String>, Int, String>() {

    /**
     * Its methods are called on the UI thread, from onProgressUpdate and onPostExecute.
     */
    interface FileDownloadCallback {
        fun onFileDownloaded(path: String?)
        fun onProgressUpdate(progress: Int)
        fun onInternetNotConnected()
    }

    // The pair holds the target file name first and the download URL second.
    override fun doInBackground(vararg params: Pair<String, String>): String? {
        // Only the first pair is used, and any further pairs are ignored.
        val (filename, fileUrl) = params[0]
        return downloadFile(fileUrl, filename)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        val progress = values[0] ?: 0
        callback.onProgressUpdate(progress)
    }

    override fun onPostExecute(result: String?) {
        if (result != null) {
            callback.onFileDownloaded(result)
        } else {
            // Every null result lands here, whether the loop stopped on a lost connection or
            // downloadFile caught an exception.
            callback.onInternetNotConnected()
        }
    }

    private fun downloadFile(fileUrl: String, filename: String): String? {
        var urlConnection: HttpURLConnection? = null
        var openInput: BufferedInputStream? = null
        var openOutput: BufferedOutputStream? = null
        return try {
            val url = URL(fileUrl)
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.setRequestProperty("api-key", "12345")
            urlConnection.connect()

            val totalFileSize = urlConnection.contentLength
            val inputStream = BufferedInputStream(urlConnection.inputStream).also { openInput = it }
            val outputDir = File(context.filesDir, "live_Wallpaper_Files")
            if (!outputDir.exists()) outputDir.mkdirs()

            val outputFile = File(outputDir, filename)
            // Rejects names whose canonical path leaves the folder, such as ../x. The appended
            // separator stops a sibling folder that shares the same prefix from passing. The
            // IOException is caught below and yields null.
            if (!outputFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                throw IOException("File name resolves outside of the download folder: $filename")
            }
            val outputStream = BufferedOutputStream(FileOutputStream(outputFile)).also { openOutput = it }

            var bytesRead: Int
            var totalBytesRead = 0
            val buffer = ByteArray(4096)
            // Only a lost connection marks the download as incomplete.
            var downloadCompleted = true


            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                // This check runs before each chunk is written. When isInternetAvailable first
                // reports false, the chunk just read is dropped and the partial file stays on
                // disk.
                if (!context.isInternetAvailable()) {
                    downloadCompleted = false
                    break
                }
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                if (totalFileSize > 0) {
                    // contentLength is -1 when the size is unknown, so no progress is sent in that
                    // case. The 100L makes the product a Long to avoid Int overflow: 2048 of 8192
                    // bytes gives 204800 / 8192 = 25.
                    val progress = ((totalBytesRead * 100L) / totalFileSize).toInt()
                    publishProgress(progress)
                }
            }

            outputStream.flush()
            outputStream.close()
            inputStream.close()

            if (downloadCompleted) {
                outputFile.absolutePath
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("DownloadFileTask", "Error downloading file: ${e.message}")
            null
        } finally {

            // These streams may already have been closed above. Wrapping each close in runCatching
            // means a failure here cannot replace the returned value.
            runCatching { openOutput?.close() }
            runCatching { openInput?.close() }
            urlConnection?.disconnect()

        }
    }

}
