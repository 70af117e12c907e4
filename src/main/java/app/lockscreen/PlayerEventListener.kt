/*
 * Logs events from the lock screen video player. Playback errors go to the error log with their
 * exception, and each change into STATE_READY logs a debug line; other states are ignored.
 */
package app.lockscreen

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.e("ExoPlayer", "Playback error", error)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            Log.d("ExoPlayer", "Video is ready and playing")
        }
    }
}
