/*
 * Binds the views of the activity_download layout to typed fields through the same
 * inflate-then-bind path: either inflate overload builds the tree and passes it to bind, which
 * looks up each required ID in order and builds the object through the private constructor. clMain
 * is not searched for by ID; it is the root view itself, so clMain and getRoot() return the same
 * ConstraintLayout. A missing ID aborts with a NullPointerException naming it, so no partly filled
 * binding is ever returned.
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

import com.airbnb.lottie.LottieAnimationView;
import com.example.charginganimation.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnDownloadAnimation;

  /**
   * Same object as rootView, set in bind by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout enableCons;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final LottieAnimationView lavProgressBar;

  @NonNull
  public final ProgressBar progressbarDownload;

  @NonNull
  public final TextView textEnableTitle;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView txtPercentage;

  /**
   * Only bind calls this, passing the same reference as both rootView and clMain.
   */
  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnDownloadAnimation, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout enableCons, @NonNull ImageView ivAnimation,
      @NonNull LottieAnimationView lavProgressBar, @NonNull ProgressBar progressbarDownload,
      @NonNull TextView textEnableTitle, @NonNull TextView tvDownloading,
      @NonNull TextView txtPercentage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownloadAnimation = btnDownloadAnimation;
    this.clMain = clMain;
    this.enableCons = enableCons;
    this.ivAnimation = ivAnimation;
    this.lavProgressBar = lavProgressBar;
    this.progressbarDownload = progressbarDownload;
    this.textEnableTitle = textEnableTitle;
    this.tvDownloading = tvDownloading;
    this.txtPercentage = txtPercentage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's own root. parent, which must be
    // non-null when attachToParent is true, supplies layout params and is attached to by hand
    // below.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on the first null the labelled break leaves the failing
    // ID in id for the message after the block.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download_animation;
      MaterialButton btnDownloadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAnimation == null) {
        break missingId;
      }

      // The root itself serves as clMain, with no lookup. This cast runs after the first two
      // lookups, so a root of another type that also lacks btn_back reports the missing ID rather
      // than a ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.enable_cons;
      ConstraintLayout enableCons = ViewBindings.findChildViewById(rootView, id);
      if (enableCons == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.lav_progress_bar;
      LottieAnimationView lavProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lavProgressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_download;
      ProgressBar progressbarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDownload == null) {
        break missingId;
      }

      id = R.id.text_enable_title;
      TextView textEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnableTitle == null) {
        break missingId;
      }

      id = R.id.tv_downloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      id = R.id.txt_percentage;
      TextView txtPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentage == null) {
        break missingId;
      }

      return new ActivityDownloadBinding((ConstraintLayout) rootView, btnBack, btnDownloadAnimation,
          clMain, enableCons, ivAnimation, lavProgressBar, progressbarDownload, textEnableTitle,
          tvDownloading, txtPercentage);
    }
    // Every lookup failure ends here. The stored ID is turned into its resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
