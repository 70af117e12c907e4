/*
 * Holds the four views of an image card: the card and three image views. The constructor sets them
 * once in public final fields that callers read directly.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class CardImageBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final ImageView thumbnailView;
    public final ImageView badgeView;

    /**
     * Stores each argument as given. No argument is checked for null.
     */
    public CardImageBinding(CardView cardView, ImageView imageView, ImageView thumbnailView, ImageView badgeView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
    }
}
