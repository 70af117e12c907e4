/*
 * Wraps the download_item layout, a CardView root with two ImageViews, thumbDelete and wallpaper.
 * inflate creates the view tree and passes its root to bind. bind looks up both ImageViews and
 * either builds the binding or throws, so a binding never has a null field.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView thumbDelete;

  @NonNull
  public final ImageView wallpaper;

  private DownloadItemBinding(@NonNull CardView rootView, @NonNull ImageView thumbDelete,
      @NonNull ImageView wallpaper) {
    this.rootView = rootView;
    this.thumbDelete = thumbDelete;
    this.wallpaper = wallpaper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.thumb_delete;
      ImageView thumbDelete = ViewBindings.findChildViewById(rootView, id);
      if (thumbDelete == null) {
        break missingId;
      }

      // This lookup runs only after thumb_delete was found, so if both views are missing the
      // message names thumb_delete.
      id = R.id.wallpaper;
      ImageView wallpaper = ViewBindings.findChildViewById(rootView, id);
      if (wallpaper == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new DownloadItemBinding((CardView) rootView, thumbDelete, wallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
