/*
 * Holds the views of a constraint-layout list screen in public final fields so callers can reach
 * them without lookups. Three constructors fill the same eleven general fields from different view
 * types. The third also fills five mutable fields that repeat some of the same views under the
 * splash screen's names. Which objects each field holds depends on the constructor used.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Three constructors share these fields with different view types. progressBar holds a
 * nativead.NativeAdLayoutBinding, a ProgressBar or a TextView, and listView holds a RecyclerView, a VideoView or
 * a TextView. Check types before casting.
 */
public final class ConstraintListBinding {
    public final ConstraintLayout rootLayout;
    public final View headerView;
    public final View footerView;
    public final ImageView iconView;
    public final View dividerView;
    public final ViewGroup containerView;
    public final View actionView;
    public final Object progressBar;
    public final View listView;
    public final TextView titleText;
    public final TextView subtitleText;
    // The splash's names for the views its constructor (the third) stores above.
    public ProgressBar progressHorizontal;
    /**
     * These five fields are not final. The first two constructors leave them null, so only objects
     * built by the third constructor have them set.
     */
    public TextView tvContainAds;
    public ImageView textGetStarted;
    public TextView startButton;
    public FrameLayout bannerContainer;

    /**
     * Stores every argument in the field of the same name. The RecyclerView goes into listView,
     * and the native ad layout binding goes into progressBar.
     */
    public ConstraintListBinding(ConstraintLayout rootLayout, FrameLayout headerView, FrameLayout footerView, ImageView iconView, ConstraintLayout dividerView, MaterialCardView containerView, MaterialCardView actionView, nativead.NativeAdLayoutBinding progressBar, RecyclerView listView, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.containerView = containerView;
        this.actionView = actionView;
        this.progressBar = progressBar;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Unlike the first constructor, listView here holds a VideoView and progressBar holds a
     * ProgressBar. headerView and footerView hold ImageViews instead of FrameLayouts.
     */
    public ConstraintListBinding(ConstraintLayout rootLayout, TextView titleText, ImageView iconView, ImageView headerView, ImageView footerView, ConstraintLayout dividerView, ConstraintLayout containerView, ImageView actionView, ProgressBar progressBar, TextView subtitleText, VideoView listView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.dividerView = dividerView;
        this.containerView = containerView;
        this.actionView = actionView;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.listView = listView;
    }

    /**
     * The leading layout argument is not stored; rootLayout is taken from the fifth argument.
     * Several general fields get views unlike their names, such as a ProgressBar in dividerView
     * and TextViews in footerView, progressBar and listView.
     */
    public ConstraintListBinding(ConstraintLayout layout, TextView titleText, TextView subtitleText, MaterialCardView containerView, ConstraintLayout rootLayout, FrameLayout headerView, ImageView iconView, ProgressBar dividerView, TextView footerView, ImageView actionView, TextView progressBar, TextView listView) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerView = containerView;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.actionView = actionView;
        this.progressBar = progressBar;
        this.listView = listView;
        // Each splash-name field points at the same object as a general field. For example,
        // progressHorizontal and dividerView are the same ProgressBar, and bannerContainer and
        // headerView are the same FrameLayout. A change made through either name affects one view.
        this.progressHorizontal = dividerView;
        this.tvContainAds = progressBar;
        this.textGetStarted = actionView;
        this.startButton = footerView;
        this.bannerContainer = headerView;
    }
}
