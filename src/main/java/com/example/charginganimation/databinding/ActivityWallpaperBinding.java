/*
 * Finds the six views of the wallpaper tabs layout once and keeps typed references to them
 * alongside the root. inflate creates the layout and hands it to bind. bind checks each view in
 * turn and either returns the filled binding or throws, naming the first view it could not find.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/** Typed handles to the views of R.layout.activity_wallpaper (the older wallpaper tabs screen). */
public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvCheckInternet;

  @NonNull
  public final ImageView ivInternetIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityWallpaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvCheckInternet, @NonNull ImageView ivInternetIcon, @NonNull ProgressBar progressBar, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvCheckInternet = tvCheckInternet;
    this.ivInternetIcon = ivInternetIcon;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself rather than parent, and
    // bind needs that root. When attachToParent is true, the root is then added to parent by hand.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so a break leaves it naming the missing one. For
    // example, if tabs is absent, the four views before it are found and control leaves the block
    // with id = R.id.tabs.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_check_internet;
      TextView tvCheckInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInternet == null) {
        break missingId;
      }

      id = R.id.iv_internet_icon;
      ImageView ivInternetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInternetIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the layout's root to be one; any other
      // root type throws ClassCastException here.
      return new ActivityWallpaperBinding((LinearLayout) rootView, btnBack, tvCheckInternet, ivInternetIcon, progressBar, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of the missing id, so it names that entry, for
    // example ending in id/tabs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
