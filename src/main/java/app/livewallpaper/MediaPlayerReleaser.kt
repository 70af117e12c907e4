/*
 * Stops, resets and releases a MediaPlayer on the main thread inside a coroutine, logging under
 * the engine's tag; a failure is logged instead of thrown, so callers can launch it and move on.
 */
package app.livewallpaper

import android.media.MediaPlayer
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaPlayerReleaser(val player: MediaPlayer?, val engine: VideoLiveWallpaperService.VideoEngine) {

    suspend fun run() {
        try {
            withContext(Dispatchers.Main.immediate) { releaseOnMain(player, engine) }
        } catch (e: Exception) {
            Log.e(engine.tag, "Release failed: $e")
        }
    }

    private fun releaseOnMain(player: MediaPlayer?, engine: VideoLiveWallpaperService.VideoEngine): Int {
        // A null player skips straight to the log line.
        player?.apply {
            if (isPlaying) stop()
            reset()
            release()
        }
        return Log.i(engine.tag, "Player released")
    }
}
