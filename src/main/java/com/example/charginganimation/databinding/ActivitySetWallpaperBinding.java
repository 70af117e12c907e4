/*
 * Binds the views of R.layout.activity_set_wallpaper to final fields along the same
 * inflate-then-bind path: inflate creates the view tree and hands it to bind, which resolves each
 * child by id in order and throws, naming the first id that is absent. The top ConstraintLayout is
 * held twice, as the private root and as clWallpaperMain, and both refer to the same object.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySetWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSetWallpaper;

  /**
   * The same object as rootView. It is never searched for, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout clWallpaperMain;

  @NonNull
  public final ConstraintLayout enableCons;

  @NonNull
  public final ImageView ivWallpaperSet;

  @NonNull
  public final ProgressBar pbSetWallpaper;

  @NonNull
  public final TextClock showDateLock;

  @NonNull
  public final TextView textEnableTitle;

  @NonNull
  public final VideoView vvVideoSet;

  private ActivitySetWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnSetWallpaper,
      @NonNull ConstraintLayout clWallpaperMain, @NonNull ConstraintLayout enableCons,
      @NonNull ImageView ivWallpaperSet, @NonNull ProgressBar pbSetWallpaper,
      @NonNull TextClock showDateLock, @NonNull TextView textEnableTitle,
      @NonNull VideoView vvVideoSet) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetWallpaper = btnSetWallpaper;
    this.clWallpaperMain = clWallpaperMain;
    this.enableCons = enableCons;
    this.ivWallpaperSet = ivWallpaperSet;
    this.pbSetWallpaper = pbSetWallpaper;
    this.showDateLock = showDateLock;
    this.textEnableTitle = textEnableTitle;
    this.vvVideoSet = vvVideoSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; the view is added just below, and only when
    // attachToParent is true, which in turn requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view found here throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's back button uses R.id.btn_back, a different id from the purchase layout's
      // R.id.btnBack, although both are bound to a field named btnBack.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_setWallpaper;
      MaterialButton btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than a lookup, so id is not updated here. A root that
      // is not a ConstraintLayout throws ClassCastException at once, before any of the later
      // lookups run.
      ConstraintLayout clWallpaperMain = (ConstraintLayout) rootView;

      id = R.id.enable_cons;
      ConstraintLayout enableCons = ViewBindings.findChildViewById(rootView, id);
      if (enableCons == null) {
        break missingId;
      }

      id = R.id.iv_wallpaperSet;
      ImageView ivWallpaperSet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperSet == null) {
        break missingId;
      }

      id = R.id.pb_set_wallpaper;
      ProgressBar pbSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (pbSetWallpaper == null) {
        break missingId;
      }

      id = R.id.showDateLock;
      // TextClock and VideoView are taken exactly as typed, so a view of another class under these
      // ids raises ClassCastException instead of the missing-view message.
      TextClock showDateLock = ViewBindings.findChildViewById(rootView, id);
      if (showDateLock == null) {
        break missingId;
      }

      id = R.id.text_enable_title;
      TextView textEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnableTitle == null) {
        break missingId;
      }

      id = R.id.vv_videoSet;
      VideoView vvVideoSet = ViewBindings.findChildViewById(rootView, id);
      if (vvVideoSet == null) {
        break missingId;
      }

      // This cast repeats the one made for clWallpaperMain, so the first and fourth constructor
      // arguments are the same view.
      return new ActivitySetWallpaperBinding((ConstraintLayout) rootView, btnBack, btnSetWallpaper,
          clWallpaperMain, enableCons, ivWallpaperSet, pbSetWallpaper, showDateLock, textEnableTitle,
          vvVideoSet);
    }
    // id holds the last id tried, which for a failed lookup is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
