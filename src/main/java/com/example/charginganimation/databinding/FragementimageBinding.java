/*
 * Wraps a layout that holds a single ImageView. inflate builds the layout, and bind pulls the
 * image view out, throwing an exception if it is absent.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/** Typed handles to the views of R.layout.fragementimage (ImageFragment). */
public final class FragementimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView circularImageIf;

  private FragementimageBinding(@NonNull FrameLayout rootView, @NonNull ImageView circularImageIf) {
    this.rootView = rootView;
    this.circularImageIf = circularImageIf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the new root itself is returned and bound; when
    // attachToParent is true, it is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragementimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementimageBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check stands in for the labelled block the larger
    // bindings use; the message names the circularImageIf resource.
    int id = R.id.circularImageIf;
    ImageView circularImageIf = ViewBindings.findChildViewById(rootView, id);
    if (circularImageIf == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast means the inflated root must be a FrameLayout.
    return new FragementimageBinding((FrameLayout) rootView, circularImageIf);
  }
}
