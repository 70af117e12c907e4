/*
 * Groups the views of a labelled card (the card, two image views and a text view) into public
 * final fields. The constructor sets them once and callers read them directly.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardLabelBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final ImageView thumbnailView;
    public final AppCompatTextView labelView;

    /**
     * Stores each argument as given. Nothing here checks for null.
     */
    public CardLabelBinding(CardView cardView, ImageView imageView, ImageView thumbnailView, AppCompatTextView labelView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.labelView = labelView;
    }
}
