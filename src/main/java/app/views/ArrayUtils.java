package app.views;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of an inline banner row (item_banner_ad): the card, the frame the banner goes into and
 * the text shown while it loads. References are kept as given.
 */
public final class ArrayUtils {
    public final MaterialCardView cardView;
    public final FrameLayout containerView;
    public final TextView labelView;
    public final int kind;

    public ArrayUtils(MaterialCardView cardView, FrameLayout containerView, TextView labelView, int kind) {
        this.cardView = cardView;
        this.containerView = containerView;
        this.labelView = labelView;
        this.kind = kind;
    }
}
