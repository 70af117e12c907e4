/*
 * Wraps the download_wallpaper_item layout, whose CardView root holds two ImageViews and a
 * VideoView, behind final typed fields. inflate builds the view tree, optionally attaches it, and
 * passes it to bind. bind resolves the three ids in a fixed order and returns a binding only when
 * all of them exist. The binding holds only these references, fixed at construction.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class DownloadWallpaperItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivThumbDeleteAdapter;

  @NonNull
  public final ImageView ivWallpaperAdapter;

  @NonNull
  public final VideoView vvWallpaperAdapter;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private DownloadWallpaperItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivThumbDeleteAdapter, @NonNull ImageView ivWallpaperAdapter,
      @NonNull VideoView vvWallpaperAdapter) {
    this.rootView = rootView;
    this.ivThumbDeleteAdapter = ivThumbDeleteAdapter;
    this.ivWallpaperAdapter = ivWallpaperAdapter;
    this.vvWallpaperAdapter = vvWallpaperAdapter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to addView, so it happens only when
    // attachToParent is true, and a null parent then fails there.
    View root = inflater.inflate(R.layout.download_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadWallpaperItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_thumb_delete_adapter;
      ImageView ivThumbDeleteAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbDeleteAdapter == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper_adapter;
      ImageView ivWallpaperAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaperAdapter == null) {
        break missingId;
      }

      id = R.id.vv_wallpaper_adapter;
      // If vv_wallpaper_adapter is absent, bind throws even though both ImageViews were found.
      VideoView vvWallpaperAdapter = ViewBindings.findChildViewById(rootView, id);
      if (vvWallpaperAdapter == null) {
        break missingId;
      }

      return new DownloadWallpaperItemBinding((CardView) rootView, ivThumbDeleteAdapter,
          ivWallpaperAdapter, vvWallpaperAdapter);
    }
    // Example: a root lacking only iv_wallpaper_adapter leaves id at that value, so the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
