/*
 * Builds the activity_downloaded_wallpaper screen's view tree and exposes its views as typed
 * fields. inflate creates the tree and passes its root to bind. bind finds the eight required
 * children by id, in order, and builds the binding through the private constructor. Every public
 * field here is a descendant found by lookup, and the root is reached only through getRoot. The
 * first absent child ends bind with a NullPointerException naming it.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.charginganimation.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDownloadedWallpaperBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actName;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout clAppbar;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDownloadedWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actName, @NonNull AppCompatImageView btnBack,
      @NonNull ConstraintLayout clAppbar, @NonNull TextView empty, @NonNull ImageView imgEmpty,
      @NonNull RecyclerView recycler, @NonNull TabLayout tablayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actName = actName;
    this.btnBack = btnBack;
    this.clAppbar = clAppbar;
    this.empty = empty;
    this.imgEmpty = imgEmpty;
    this.recycler = recycler;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadedWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadedWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; adding it to the parent happens
    // separately, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_downloaded_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadedWallpaperBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups stop at the first null, so a layout lacking both tablayout and viewPager reports
    // only tablayout.
    missingId: {
      id = R.id.actName;
      TextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The field type must match the view class in the layout; findChildViewById returns a
      // generic type, so a mismatch surfaces as a ClassCastException at this assignment.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_appbar;
      ConstraintLayout clAppbar = ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check: if the layout's root element is not a ConstraintLayout,
      // this throws ClassCastException after all children were found.
      return new ActivityDownloadedWallpaperBinding((ConstraintLayout) rootView, actName, btnBack,
          clAppbar, empty, imgEmpty, recycler, tablayout, viewPager);
    }
    // Reached only through a break; id still holds the value whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
