/*
 * Keeps the card, an image view, a thumbnail image view and a video view of a video card in public
 * final fields. Either constructor sets the fields once.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

public final class CardVideoBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final ImageView thumbnailView;
    public final VideoView videoView;

    /**
     * Takes the video view third and the thumbnail last. The other constructor takes them the
     * other way round, so the argument order picks which overload runs, and both fill the same
     * four fields.
     */
    public CardVideoBinding(CardView cardView, ImageView imageView, VideoView videoView, ImageView thumbnailView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.videoView = videoView;
        this.thumbnailView = thumbnailView;
    }

    public CardVideoBinding(CardView cardView, ImageView imageView, ImageView thumbnailView, VideoView videoView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.videoView = videoView;
    }
}
