/*
 * Binds the download-animation screen's inflated layout to typed fields. bind looks up each of the
 * five child views by id under a ConstraintLayout root and passes them to the private constructor,
 * so a caller gets either a fully populated binding or an exception. The fields are final and set
 * once, and getRoot returns the same root that bind was given.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.charginganimation.R;

/**
 * Holds the views of the fragment_download_anim layout: the pager of a category's animations, its
 * title, back button, loader and empty notice.
 */
public final class FragmentDownloadAnimBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView emptyAnimation;

  @NonNull
  public final ProgressBar lavProgressBar;

  @NonNull
  public final TextView textEnableTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup has returned non-null; that is what keeps
   * the NonNull fields true.
   */
  private FragmentDownloadAnimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView emptyAnimation, @NonNull ProgressBar lavProgressBar,
      @NonNull TextView textEnableTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyAnimation = emptyAnimation;
    this.lavProgressBar = lavProgressBar;
    this.textEnableTitle = textEnableTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadAnimBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup leaves this labelled block with id still holding that view's id. For
    // example, if btn_back is found but empty_animation is not, id is R.id.empty_animation when
    // the block is left.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_animation;
      TextView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      id = R.id.lav_progress_bar;
      ProgressBar lavProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lavProgressBar == null) {
        break missingId;
      }

      id = R.id.text_enable_title;
      TextView textEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnableTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five views are found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, and it runs only after the lookups.
      return new FragmentDownloadAnimBinding((ConstraintLayout) rootView, btnBack, emptyAnimation,
          lavProgressBar, textEnableTitle, viewPager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
