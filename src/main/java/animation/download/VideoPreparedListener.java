/*
 * Sets up a MediaPlayer once its media is ready: sound off, looping on, and a seek to a stored
 * position. Only mode 0 also calls start. Every other mode, including values with no case, leaves
 * the player at the seek position without starting it.
 */
package animation.download;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final long seekPosition;

    public VideoPreparedListener(
            final long seekPosition,
            final int mode
    ) {
        this.mode = mode;
        this.seekPosition = seekPosition;
    }

    @Override
    public final void onPrepared(
            final MediaPlayer mediaPlayer
    ) {
        switch (mode) {
            case 1: {
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.setLooping(true);
                // seekTo takes an int of milliseconds, so the long is narrowed; positions above
                // Integer.MAX_VALUE would wrap.
                mediaPlayer.seekTo((int) seekPosition);
                return;
            }
            case 2: {
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.setLooping(true);
                mediaPlayer.seekTo((int) seekPosition);
                return;
            }
            case 3: {
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.setLooping(true);
                mediaPlayer.seekTo((int) seekPosition);
                return;
            }
            case 4: {
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.setLooping(true);
                mediaPlayer.seekTo((int) seekPosition);
                return;
            }
            default: {
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.setLooping(true);
                mediaPlayer.seekTo((int) seekPosition);
                return;
            }
            case 0: {
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.setLooping(true);
                mediaPlayer.seekTo((int) seekPosition);
                // The only branch that starts playback.
                mediaPlayer.start();
                return;
            }


        }
    }

    public final int mode;
}
