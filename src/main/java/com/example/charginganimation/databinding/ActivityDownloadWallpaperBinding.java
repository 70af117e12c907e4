/*
 * Builds the activity_download_wallpaper screen's view tree and exposes its views as typed fields.
 * inflate creates the tree from the layout and hands its root to bind. bind can also be called on
 * its own for a tree that was inflated elsewhere. It looks up each required child by id in a fixed
 * order and passes them all to the private constructor. The first absent id stops the work with a
 * NullPointerException naming it. The finished object holds only final references, each set once,
 * and keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holding one reference per view lets callers reach a view directly instead of searching the tree
 * each time.
 */
public final class ActivityDownloadWallpaperBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; clWallpaperMain refers to this same object because
   * bind passes the root twice.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnDownloadNow;

  /**
   * Not a child but the root itself: bind fills it by casting rootView, because the child search
   * never matches the root.
   */
  @NonNull
  public final ConstraintLayout clWallpaperMain;

  @NonNull
  public final CardView cvWallpaperThumbnail;

  @NonNull
  public final ConstraintLayout enableCons;

  @NonNull
  public final Guideline glFirst;

  @NonNull
  public final Guideline glFirstStart;

  @NonNull
  public final Guideline glSecond;

  @NonNull
  public final Guideline glThird;

  @NonNull
  public final ShapeableImageView ivWallpaper;

  @NonNull
  public final ProgressBar progressbarDownload;

  @NonNull
  public final TextView textEnableTitle;

  @NonNull
  public final TextView tvDownloading;

  @NonNull
  public final TextView tvWallpaperDescriptionTitle;

  @NonNull
  public final TextView tvWallpaperLongDescription;

  @NonNull
  public final TextView tvWallpaperTitle;

  @NonNull
  public final TextView txtPercentage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDownloadWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnDownloadNow,
      @NonNull ConstraintLayout clWallpaperMain, @NonNull CardView cvWallpaperThumbnail,
      @NonNull ConstraintLayout enableCons, @NonNull Guideline glFirst,
      @NonNull Guideline glFirstStart, @NonNull Guideline glSecond, @NonNull Guideline glThird,
      @NonNull ShapeableImageView ivWallpaper, @NonNull ProgressBar progressbarDownload,
      @NonNull TextView textEnableTitle, @NonNull TextView tvDownloading,
      @NonNull TextView tvWallpaperDescriptionTitle, @NonNull TextView tvWallpaperLongDescription,
      @NonNull TextView tvWallpaperTitle, @NonNull TextView txtPercentage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownloadNow = btnDownloadNow;
    this.clWallpaperMain = clWallpaperMain;
    this.cvWallpaperThumbnail = cvWallpaperThumbnail;
    this.enableCons = enableCons;
    this.glFirst = glFirst;
    this.glFirstStart = glFirstStart;
    this.glSecond = glSecond;
    this.glThird = glThird;
    this.ivWallpaper = ivWallpaper;
    this.progressbarDownload = progressbarDownload;
    this.textEnableTitle = textEnableTitle;
    this.tvDownloading = tvDownloading;
    this.tvWallpaperDescriptionTitle = tvWallpaperDescriptionTitle;
    this.tvWallpaperLongDescription = tvWallpaperLongDescription;
    this.tvWallpaperTitle = tvWallpaperTitle;
    this.txtPercentage = txtPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no layout params for the root; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it while leaving
    // the adding to the next step; attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_download_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadWallpaperBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // id keeps the last id tried, so the error names the first absent view in lookup order. For
    // example, if btn_back exists but btn_downloadNow does not, the message names btn_downloadNow
    // and no later lookup runs.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches instead of throwing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_downloadNow;
      MaterialButton btnDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadNow == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any of
      // the views that follow are checked.
      ConstraintLayout clWallpaperMain = (ConstraintLayout) rootView;

      id = R.id.cv_wallpaperThumbnail;
      CardView cvWallpaperThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvWallpaperThumbnail == null) {
        break missingId;
      }

      id = R.id.enable_cons;
      ConstraintLayout enableCons = ViewBindings.findChildViewById(rootView, id);
      if (enableCons == null) {
        break missingId;
      }

      id = R.id.gl_first;
      // Guidelines are views too, so each must carry its id in the layout and is required like any
      // other child.
      Guideline glFirst = ViewBindings.findChildViewById(rootView, id);
      if (glFirst == null) {
        break missingId;
      }

      id = R.id.gl_first_start;
      Guideline glFirstStart = ViewBindings.findChildViewById(rootView, id);
      if (glFirstStart == null) {
        break missingId;
      }

      id = R.id.gl_second;
      Guideline glSecond = ViewBindings.findChildViewById(rootView, id);
      if (glSecond == null) {
        break missingId;
      }

      id = R.id.gl_third;
      Guideline glThird = ViewBindings.findChildViewById(rootView, id);
      if (glThird == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ShapeableImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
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

      id = R.id.tv_wallpaper_description_title;
      TextView tvWallpaperDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper_long_description;
      TextView tvWallpaperLongDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperLongDescription == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper_title;
      TextView tvWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperTitle == null) {
        break missingId;
      }

      id = R.id.txt_percentage;
      TextView txtPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentage == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the rootView
      // field.
      return new ActivityDownloadWallpaperBinding((ConstraintLayout) rootView, btnBack,
          btnDownloadNow, clWallpaperMain, cvWallpaperThumbnail, enableCons, glFirst, glFirstStart,
          glSecond, glThird, ivWallpaper, progressbarDownload, textEnableTitle, tvDownloading,
          tvWallpaperDescriptionTitle, tvWallpaperLongDescription, tvWallpaperTitle, txtPercentage);
    }
    // getResourceName turns the integer into a package:type/entry name for a readable message; it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also ends inflate, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
