/*
 * Binds the activity_animations layout. inflate creates the tree and passes its root to bind,
 * which looks up ten children by ID, each typed by the local it is assigned to. Found views go to
 * the private constructor, whose final fields keep them for the life of the binding. The first
 * absent ID stops binding with a NullPointerException carrying that ID's resource name, and a root
 * that is not a ConstraintLayout fails on the cast.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class ActivityAnimationsBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView animRecycler;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout clAppbar;

  @NonNull
  public final ConstraintLayout enableCons;

  @NonNull
  public final SwitchCompat enableService;

  @NonNull
  public final ImageView imageView;

  /**
   * A platform ProgressBar; the field's type comes from this layout, not from the shared
   * R.id.progressBar constant, which another binding reads as a LottieAnimationView.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textEnableTitle;

  @NonNull
  public final TextView tvCheckInternet;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so callers obtain a binding only through inflate or bind.
   */
  private ActivityAnimationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView animRecycler, @NonNull AppCompatImageView btnBack,
      @NonNull ConstraintLayout clAppbar, @NonNull ConstraintLayout enableCons,
      @NonNull SwitchCompat enableService, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull TextView textEnableTitle,
      @NonNull TextView tvCheckInternet, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.animRecycler = animRecycler;
    this.btnBack = btnBack;
    this.clAppbar = clAppbar;
    this.enableCons = enableCons;
    this.enableService = enableService;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.textEnableTitle = textEnableTitle;
    this.tvCheckInternet = tvCheckInternet;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a non-null parent can supply layout parameters while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.activity_animations, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws from addView.
      parent.addView(root);
    }
    // Binding follows the attach, so a missing child throws even when the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is set before every lookup so it names the failed one: if only tvCheckInternet is
      // missing, nine checks pass and id is R.id.tvCheckInternet at the break.
      id = R.id.animRecycler;
      RecyclerView animRecycler = ViewBindings.findChildViewById(rootView, id);
      if (animRecycler == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_appbar;
      ConstraintLayout clAppbar = ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.enable_cons;
      ConstraintLayout enableCons = ViewBindings.findChildViewById(rootView, id);
      if (enableCons == null) {
        break missingId;
      }

      // The switch is assigned as a SwitchCompat; a different view class with this ID throws
      // ClassCastException here.
      id = R.id.enableService;
      SwitchCompat enableService = ViewBindings.findChildViewById(rootView, id);
      if (enableService == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_enable_title;
      TextView textEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnableTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckInternet;
      TextView tvCheckInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInternet == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view; the root is cast for rootView.
      return new ActivityAnimationsBinding((ConstraintLayout) rootView, animRecycler, btnBack,
          clAppbar, enableCons, enableService, imageView, progressBar, textEnableTitle,
          tvCheckInternet, tvTitleName);
    }
    // getResourceName maps the numeric ID to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
