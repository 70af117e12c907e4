/*
 * Builds the activity_get_aws_file screen's view tree, which needs only two children, a
 * RecyclerView and a ProgressBar. inflate builds the tree and calls bind. bind checks myrecycler
 * and then progressBar, and throws a NullPointerException naming the first one absent. Otherwise
 * it returns a binding that holds both views plus the root.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class ActivityGetAwsFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myrecycler;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityGetAwsFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView myrecycler, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.myrecycler = myrecycler;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetAwsFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetAwsFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent may be null; with true it must not be, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_get_aws_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetAwsFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // The order matters only for the message: when neither view is present, the error names
    // myrecycler.
    missingId: {
      id = R.id.myrecycler;
      RecyclerView myrecycler = ViewBindings.findChildViewById(rootView, id);
      if (myrecycler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityGetAwsFileBinding((ConstraintLayout) rootView, myrecycler, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
