/*
 * Bundles the views of a constraint-layout item so callers can reach them through public final
 * fields. The two constructors fill the same ten fields from different view types, so what a field
 * holds depends on which constructor built the object. Nothing here inflates, checks or changes
 * the views.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Fields are typed broadly so both constructors fit. progressIndicator holds a
 * nativead.NativeAdBinding or a ProgressBar, so check its type before casting.
 */
public final class ConstraintItemBinding {
    public final View toggleView;
    public final View divider;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final Object progressIndicator;
    public final ViewGroup container;
    public final View mediaView;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The leading layout argument is not stored. rootLayout comes from its own parameter, and the
     * native ad binding is stored in progressIndicator.
     */
    public ConstraintItemBinding(
            ConstraintLayout layout,
            SwitchCompat toggleView,
            FrameLayout divider,
            AppCompatImageView iconView,
            ConstraintLayout rootLayout,
            nativead.NativeAdBinding progressIndicator,
            FrameLayout container,
            MaterialCardView mediaView,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView subtitleText) {

        this.rootLayout = rootLayout;
        this.toggleView = toggleView;
        this.divider = divider;
        this.iconView = iconView;
        this.progressIndicator = progressIndicator;
        this.container = container;
        this.mediaView = mediaView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Field names do not match the views this constructor stores. thumbnailView goes into
     * toggleView, imageView into divider, badgeView into iconView, and the VideoView into
     * mediaView. For example, after this constructor, toggleView holds the thumbnail ImageView and
     * not a switch.
     */
    public ConstraintItemBinding(ConstraintLayout rootLayout, TextView titleText, ImageView thumbnailView, ImageView imageView, ConstraintLayout contentLayout, ConstraintLayout container, ImageView badgeView, ProgressBar progressBar, TextView subtitleText, VideoView mediaView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toggleView = thumbnailView;
        this.divider = imageView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.iconView = badgeView;
        this.progressIndicator = progressBar;
        this.subtitleText = subtitleText;
        this.mediaView = mediaView;
    }
}
