/*
 * Looks up the ten named views of the animation categories layout once and keeps typed references
 * to them, so the screen reaches its list, progress bar, banner views and alert views without
 * searching again. inflate creates the layout and hands its root to bind. bind finds each view in
 * a fixed order and either builds the binding or throws, naming the first view it could not find.
 * The binding only holds references and changes no view.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed handles to the views of R.layout.fragment_animation_category (the animation categories
 * screen). The root is reached through getRoot.
 */
public final class FragmentAnimationCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout flAdoptiveBanner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgInternetAlert;

  @NonNull
  public final ProgressBar lottieView;

  @NonNull
  public final MaterialCardView mcvAdoptiveBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLoadingAdoptiveBanner;

  @NonNull
  public final TextView txtInternetAlert;

  private FragmentAnimationCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack,
      @NonNull FrameLayout flAdoptiveBanner,
      @NonNull ImageView imageView,
      @NonNull ImageView imgInternetAlert,
      @NonNull ProgressBar lottieView,
      @NonNull MaterialCardView mcvAdoptiveBanner,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textView,
      @NonNull TextView tvLoadingAdoptiveBanner,
      @NonNull TextView txtInternetAlert) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flAdoptiveBanner = flAdoptiveBanner;
    this.imageView = imageView;
    this.imgInternetAlert = imgInternetAlert;
    this.lottieView = lottieView;
    this.mcvAdoptiveBanner = mcvAdoptiveBanner;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.tvLoadingAdoptiveBanner = tvLoadingAdoptiveBanner;
    this.txtInternetAlert = txtInternetAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimationCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the caller adds the root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimationCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new root rather than parent,
    // which is what bind must receive; attachToParent is then honoured by adding the root to
    // parent by hand.
    View root = inflater.inflate(R.layout.fragment_animation_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimationCategoryBinding bind(@NonNull View rootView) {
    // A break leaves id naming the first view not found.
    int id;
    missingId: {
      // Lookups run in field order. For example, if img_internet_alert is absent, btnBack,
      // flAdoptiveBanner and imageView are found, id is left at R.id.img_internet_alert, and the
      // exception names that view even if later views are missing too.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_adoptive_banner;
      FrameLayout flAdoptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (flAdoptiveBanner == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_internet_alert;
      ImageView imgInternetAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgInternetAlert == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // findChildViewById returns the found view cast to the variable's type, so a view under
      // lottie_view that is not a ProgressBar fails here with ClassCastException rather than with
      // the missing-view message.
      ProgressBar lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mcv_adoptive_banner;
      MaterialCardView mcvAdoptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (mcvAdoptiveBanner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_loading_adoptive_banner;
      TextView tvLoadingAdoptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAdoptiveBanner == null) {
        break missingId;
      }

      id = R.id.txt_internet_alert;
      TextView txtInternetAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtInternetAlert == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's top-level view must be one;
      // getRoot then returns it typed.
      return new FragmentAnimationCategoryBinding((ConstraintLayout) rootView, btnBack,
          flAdoptiveBanner, imageView, imgInternetAlert, lottieView, mcvAdoptiveBanner, recyclerView,
          textView, tvLoadingAdoptiveBanner, txtInternetAlert);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // ends with, for example, id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
