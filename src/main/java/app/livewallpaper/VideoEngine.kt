/*
 * Plays a video as a live wallpaper: creating the surface launches player setup in engineScope,
 * visibility changes start or pause that player, and destroying the surface or the engine releases
 * it. mediaPlayer is the shared state; it is set only after setup succeeds and is cleared before
 * each release, so later callbacks on a released engine find null and do nothing.
 */
package app.livewallpaper

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import com.bumptech.glide.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class VideoLiveWallpaperService : WallpaperService() {

    inner class VideoEngine : Engine() {

        /**
         * SupervisorJob keeps one failed coroutine from cancelling the others; Main.immediate runs
         * launched work at once when already on the main thread.
         */
        val engineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        var mediaPlayer: MediaPlayer? = null
        val tag = "VideoEngine"

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            Log.i(tag, "onSurfaceCreated")
            engineScope.launch { setupSurface(holder) }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            Log.i(tag, "Visibility changed: $visible")
            try {
                mediaPlayer?.apply {
                    if (visible && !isPlaying) start()
                    else if (!visible && isPlaying) pause()
                }
            } catch (e: Exception) {
                Log.e(tag, "Visibility control failed: $e")
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            Log.i(tag, "onSurfaceDestroyed")
            releasePlayer()
        }

        override fun onDestroy() {
            super.onDestroy()
            Log.i(tag, "onDestroy")
            releasePlayer()
            // A release launched from the main thread runs before launch returns, and withContext
            // on the same dispatcher does not suspend, so this cancel does not cut it off.
            engineScope.cancel()
        }

        private fun releasePlayer() {
            // Clearing the field first means a second call, as when the surface and then the
            // engine are destroyed, releases nothing twice.
            val releaseTarget = mediaPlayer ?: return
            mediaPlayer = null
            engineScope.launch { MediaPlayerReleaser(releaseTarget, this@VideoEngine).run() }
        }

        // Plays the video whose path SetWallpaperFragment stored in g_2.liveWallpaperPath on this surface, looping
        // and muted; it starts once prepared if the wallpaper is visible. A file that can't be
        // opened leaves the surface empty.
        private fun setupSurface(holder: SurfaceHolder) {
            val player = MediaPlayer()
            try {
                player.setDataSource(g_2.liveWallpaperPath)
                player.setSurface(holder.surface)
                player.isLooping = true
                player.setVolume(0f, 0f)
                // Visibility is checked when preparation ends; a hidden wallpaper is started later
                // by onVisibilityChanged.
                player.setOnPreparedListener { if (isVisible) it.start() }
                player.prepareAsync()
                mediaPlayer = player
            } catch (e: Exception) {
                Log.e(tag, "Video setup failed: $e")
                player.release()
            }
        }
    }
}
