/*
 * Sets an image as both the home and lock screen wallpaper and reports the outcome through
 * WallpaperSetCallback. setWallpaper starts an AsyncTask that loads a bitmap in the background. If
 * the string matches the URL pattern, the image is downloaded; otherwise it is decoded as a local
 * file. onPostExecute then applies the bitmap with WallpaperManager or reports false when no
 * bitmap was produced.
 */
package com.example.charginganimation.ui.activities

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageWallpaperService(private val context: Context,private val callback: WallpaperSetCallback) {



    fun setWallpaper(imageUrl: String) {
        DownloadImageTask(callback).execute(imageUrl)
    }


    fun isUrl(str: String): Boolean {
        val urlRegex = "^(https?|ftp):\\/\\/[^\\s/$.?#].[^\\s]*$".toRegex()
        return str.matches(urlRegex)
    }



    private inner class DownloadImageTask(private val callback: WallpaperSetCallback) : AsyncTask<String, Void, Bitmap>() {

        override fun doInBackground(vararg params: String): Bitmap? {
            val imageUrlOrPath = params[0]
            return downloadImage(imageUrlOrPath)
        }

        override fun onPostExecute(result: Bitmap?) {
            // A null bitmap (decode failure or IOException) reports failure through the callback.
            if (result != null) {
                setWallpaperBitmap(result)
            } else {
                callback.onWallpaperSet(false)
            }
        }

        private fun downloadImage(imageUrlOrPath: String): Bitmap? {
            // Strings that are not URLs are treated as local paths; decodeFile returns null for a
            // missing or undecodable file, which onPostExecute reports as failure.
            if (!isUrl(imageUrlOrPath)) {
                return BitmapFactory.decodeFile(imageUrlOrPath)
            }
            var inputStream: InputStream? = null
            return try {
                val url = URL(imageUrlOrPath)

                val connection = url.openConnection() as? HttpURLConnection ?: return null
                connection.setRequestProperty("api-key", "12345")
                connection.doInput = true
                connection.connect()
                inputStream = connection.inputStream
                BitmapFactory.decodeStream(inputStream)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                // Closing in finally releases the stream both on success and on IOException.
                inputStream?.close()
            }
        }

        private fun setWallpaperBitmap(bitmap: Bitmap) {
            val wallpaperManager = WallpaperManager.getInstance(context)
            try {
                // Both flags write the same bitmap to the home and lock screens, and the true
                // argument lets the system back it up.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
                callback.onWallpaperSet(true)
            } catch (e: IOException) {
                e.printStackTrace()
                callback.onWallpaperSet(false)
            }
        }
    }
}
