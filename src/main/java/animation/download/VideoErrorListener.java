/*
 * Reports every MediaPlayer error as handled by returning true and ignores the error codes, so
 * MediaPlayer does not then call the completion listener.
 */
package animation.download;

import android.media.MediaPlayer;

public final class VideoErrorListener
        implements
        MediaPlayer.OnErrorListener {


    @Override
    public final boolean onError(
            final MediaPlayer mediaPlayer,
            final int n,
            final int n2
    ) {

        return true;
    }
}
