/*
 * Finds the back button and the wallpaper ViewPager of this layout and keeps them with the root.
 * inflate creates the layout and passes it to bind, which looks up both views in turn and throws,
 * naming the first one it cannot find.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/** Typed handles to the views of R.layout.activity_wallpaper_files (the older downloaded-wallpapers screen). */
public final class ActivityWallpaperFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ViewPager viewPagerWallpaper;

  private ActivityWallpaperFilesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ViewPager viewPagerWallpaper) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.viewPagerWallpaper = viewPagerWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that the inflated view, not parent, reaches bind;
    // attaching, when asked for, happens on the next line instead.
    View root = inflater.inflate(R.layout.activity_wallpaper_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperFilesBinding bind(@NonNull View rootView) {
    int id;
    // btn_back is checked before viewPagerWallpaper, so if both are absent the exception names
    // btn_back, since the block stops at the first missing view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.viewPagerWallpaper;
      ViewPager viewPagerWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerWallpaper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this layout's top-level view must be one.
      return new ActivityWallpaperFilesBinding((LinearLayout) rootView, btnBack, viewPagerWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
