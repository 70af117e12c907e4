package app.common;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * The notification popup's views: first is its Settings button, second its Skip button.
 */
public final class AppOpenListener {
    public final ConstraintLayout root;
    public final Object first;
    public final Object second;

    public AppOpenListener(ConstraintLayout root, MaterialCardView first, MaterialCardView second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
