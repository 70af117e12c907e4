/*
 * Live wallpaper that loops the video at AppConstant.WALLPAPER_URL on the wallpaper surface. Each
 * engine builds a MediaPlayer when its surface is created, prepares it asynchronously and starts
 * it once it is prepared and visible. Visibility changes start or pause the player, gated on
 * isPrepared, which is shared between the prepared listener and onVisibilityChanged. Surface
 * destruction and engine destruction both release the player and clear the field.
 */
package com.example.charginganimation.ui.activities

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder

import java.io.IOException

class VideoLiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {

        return VideoEngine()
    }

    inner class VideoEngine : Engine() {
        private val TAG = VideoEngine::class.java.simpleName
        var mediaPlayer: MediaPlayer? = null
        /**
         * Start and pause are only called once this is true, since the player is not ready before
         * preparation completes.
         */
        private var isPrepared = false

        init {
            Log.i(VideoEngine::class.java.simpleName, "( VideoEngine )")

        }

        override fun onSurfaceCreated(surfaceHolder: SurfaceHolder) {
            super.onSurfaceCreated(surfaceHolder)
            Log.i(TAG, "onSurfaceCreated")

            val wallpaperURL = AppConstant.WALLPAPER_URL


            // Cleared so a player built for a new surface is not treated as ready before its own
            // prepared callback fires.
            isPrepared = false
            // Kept in a local until setup succeeds, so the field never holds a player whose data
            // source failed.
            val mediaPlayer = MediaPlayer()
            mediaPlayer.isLooping = true

            try {
                mediaPlayer.setDataSource(wallpaperURL)
                mediaPlayer.setSurface(surfaceHolder.surface)
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener { player ->
                    isPrepared = true
                    // When preparation finishes while hidden, playback waits for
                    // onVisibilityChanged(true).
                    if (isVisible) player.start()
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error setting data source: ${e.message}")
                mediaPlayer.release()
                // A released player must not be kept, later start/reset calls on it would throw
                return
            }

            this.mediaPlayer = mediaPlayer
        }


        /**
         * The player draws onto this surface, so it is released with it and rebuilt in the next
         * onSurfaceCreated; with the field null, visibility changes do nothing meanwhile.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            Log.i(TAG, "( VideoEngine ): onSurfaceDestroyed")
            mediaPlayer?.let {
                it.reset()
                it.release()
            }
            mediaPlayer = null
        }

        /**
         * If the surface was already destroyed the field is null and this release is skipped, so
         * the player is never released twice.
         */
        override fun onDestroy() {
            super.onDestroy()
            Log.i(TAG, "( VideoEngine ): onDestroy")
            mediaPlayer?.let {

                it.reset()
                it.release()

            }
            mediaPlayer = null
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                mediaPlayer?.let {
                    if (isPrepared) it.start()

                }

            } else {
                mediaPlayer?.let {
                    if (isPrepared) it.pause()

                }
            }
        }
    }
}
