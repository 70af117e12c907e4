/*
 * Binds the activity_animation_category layout. inflate creates the tree, bind looks up seven
 * children beneath the root, and the private constructor stores them with the root in final
 * fields. Every field except rootView comes from a child lookup. Lookups run in a fixed order, so
 * when several views are absent the error names only the first one in that order.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.charginganimation.R;

public final class ActivityAnimationCategoryBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actName;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final ConstraintLayout clAppbar;

  @NonNull
  public final ImageView imgInternetAlert;

  /**
   * Typed as a LottieAnimationView, so callers get the Lottie view API through this field.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final AppCompatTextView txtInternetAlert;

  private ActivityAnimationCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actName, @NonNull AppCompatImageView btnBack,
      @NonNull RecyclerView categoryRecycler, @NonNull ConstraintLayout clAppbar,
      @NonNull ImageView imgInternetAlert, @NonNull LottieAnimationView progressBar,
      @NonNull AppCompatTextView txtInternetAlert) {
    this.rootView = rootView;
    this.actName = actName;
    this.btnBack = btnBack;
    this.categoryRecycler = categoryRecycler;
    this.clAppbar = clAppbar;
    this.imgInternetAlert = imgInternetAlert;
    this.progressBar = progressBar;
    this.txtInternetAlert = txtInternetAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than inside the inflater, so the root is bound
    // either way.
    View root = inflater.inflate(R.layout.activity_animation_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If actName and btn_back are present but category_recycler is absent, the first two checks
      // pass and id holds R.id.category_recycler at the break.
      id = R.id.actName;
      TextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.category_recycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.cl_appbar;
      ConstraintLayout clAppbar = ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.img_internet_alert;
      ImageView imgInternetAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgInternetAlert == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The local's type comes from this layout; a view with this ID of another class throws
      // ClassCastException instead of reaching the null check.
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_internet_alert;
      AppCompatTextView txtInternetAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtInternetAlert == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so no @NonNull field is null.
      return new ActivityAnimationCategoryBinding((ConstraintLayout) rootView, actName, btnBack,
          categoryRecycler, clAppbar, imgInternetAlert, progressBar, txtInternetAlert);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
