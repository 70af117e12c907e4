/*
 * Bundles the views of a frame-based item or screen in public final fields for direct access. Two
 * constructors fill all fourteen general fields but with different view types. The second also
 * sets five mutable fields that give some of those same views the language screen's names. Callers
 * must know which constructor built an object before treating a field as a particular view type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Both constructors fill every field, but with different view types. subtitleText and detailText
 * hold an appopen.AppOpenTimeItemBinding or a TextView. contentBinding holds an AppCompatTextView or a
 * nativead.NativeAdLayoutBinding. recyclerView holds an AppCompatTextView or a RecyclerView. Check types before
 * casting.
 */
public final class FrameItemBinding {
    public final FrameLayout leadingFrame;
    public final View headerView;
    public final View separator;
    public final View footer;
    public final View overlay;
    public final ImageView thumbnail;
    public final FrameLayout trailingFrame;
    public final Object subtitleText;
    public final Object detailText;
    public final MaterialCardView cardView;
    public final View actionView;
    public final Object contentBinding;
    public final TextView titleText;
    public final View recyclerView;
    // The language screen's names for the views its constructor (the second) stores.
    public ConstraintLayout root;
    public ConstraintLayout header;
    public MaterialCardView adCard;
    public MaterialCardView adSecondary;
    public ImageView done;

    /**
     * The leading layout argument is not stored. headerView, separator, footer and overlay get
     * AppCompatTextViews, actionView a ProgressBar, and both subtitleText and detailText get
     * app-open time item bindings.
     */
    public FrameItemBinding(ConstraintLayout layout, FrameLayout leadingFrame, AppCompatTextView headerView, AppCompatTextView separator, AppCompatTextView footer, AppCompatTextView overlay, AppCompatImageView thumbnail, FrameLayout trailingFrame, appopen.AppOpenTimeItemBinding subtitleText, appopen.AppOpenTimeItemBinding detailText, MaterialCardView cardView, ProgressBar actionView, AppCompatTextView contentBinding, TextView titleText, AppCompatTextView recyclerView) {
        this.leadingFrame = leadingFrame;
        this.headerView = headerView;
        this.separator = separator;
        this.footer = footer;
        this.overlay = overlay;
        this.thumbnail = thumbnail;
        this.trailingFrame = trailingFrame;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.cardView = cardView;
        this.actionView = actionView;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    /**
     * The first parameter is a ConstraintLayout despite its name, and it fills both headerView and
     * root. Here subtitleText, detailText and actionView hold TextViews, and recyclerView holds a
     * RecyclerView.
     */
    public FrameItemBinding(ConstraintLayout headerView, FrameLayout leadingFrame, FrameLayout trailingFrame, ImageView separator, ConstraintLayout footer, MaterialCardView cardView, MaterialCardView overlay, nativead.NativeAdLayoutBinding contentBinding, RecyclerView recyclerView, ImageView thumbnail, TextView titleText, TextView subtitleText, TextView detailText, TextView actionView) {
        this.headerView = headerView;
        this.leadingFrame = leadingFrame;
        this.trailingFrame = trailingFrame;
        this.separator = separator;
        this.footer = footer;
        this.cardView = cardView;
        this.overlay = overlay;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionView = actionView;
        // The aliases cross over the card fields. adCard is the same object as overlay, and
        // adSecondary is the same object as cardView, while root, header and done match
        // headerView, footer and thumbnail.
        this.root = headerView;
        this.header = footer;
        this.adCard = overlay;
        this.adSecondary = cardView;
        this.done = thumbnail;
    }
}
