package app.common;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

/**
 * A card row of MultiViewAdapter. For a wallpaper category (kind 19) second is its name and third
 * its image; for a settings row (kind 17) first is the arrow, second the icon, third the title.
 */
public final class BindingHolder {
    public final CardView cardView;
    public final Object first;
    public final Object second;
    public final Object third;

    public BindingHolder(MaterialCardView cardView, TextView second, ImageView third, int kind) {
        this.cardView = cardView;
        this.first = null;
        this.second = second;
        this.third = third;
    }

    public BindingHolder(CardView cardView, AppCompatImageView first, AppCompatImageView second, AppCompatTextView third, int kind) {
        this.cardView = cardView;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
