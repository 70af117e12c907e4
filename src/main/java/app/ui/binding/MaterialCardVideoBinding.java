/*
 * Keeps a material card, its image view and its video view in public final fields. Either
 * constructor sets them once.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.VideoView;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardVideoBinding {
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final VideoView videoView;

    public MaterialCardVideoBinding(MaterialCardView cardView, ImageView imageView, VideoView videoView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.videoView = videoView;
    }

    /**
     * Same fields as the other constructor, with the video and image arguments swapped. The
     * position of the VideoView picks the overload.
     */
    public MaterialCardVideoBinding(MaterialCardView cardView, VideoView videoView, ImageView imageView) {
        this.cardView = cardView;
        this.videoView = videoView;
        this.imageView = imageView;
    }
}
