/*
 * Inflates the native ad row and holds its root, the frame an ad is rendered into, and the loading
 * placeholder. The constructor is private, so inflate is the only way to build one, and inflate
 * throws unless both children are found. As a result, every binding holds all three views.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/**
 * Holds the views of the native_ad_item layout: the ad row of the animation pager, a loading
 * stand-in shown until an ad is rendered into frNative.
 */
public final class NativeAdItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frNative;

  @NonNull
  public final View mShimmerViewContainer;

  private NativeAdItemBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frNative,
      @NonNull View mShimmerViewContainer) {
    this.root = root;
    this.frNative = frNative;
    this.mShimmerViewContainer = mShimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NativeAdItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With attachToParent false, parent only supplies layout params, and the caller attaches the
    // returned row itself.
    View rootView = inflater.inflate(R.layout.native_ad_item, parent, false);
    FrameLayout frNative = ViewBindings.findChildViewById(rootView, R.id.fr_native);
    View shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer_view_container);
    if (frNative == null || shimmer == null) {
      // If both views are missing, the message names only fr_native, because that check comes
      // first.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(frNative == null ? R.id.fr_native : R.id.shimmer_view_container)));
    }
    // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new NativeAdItemBinding((ConstraintLayout) rootView, frNative, shimmer);
  }
}
