/*
 * Binds fragment_download_wallpaper: a ConstraintLayout root with a TextView, an ImageView and a
 * RecyclerView held as final public fields. Instances come only from bind, which inflate calls
 * after creating the view tree. bind either finds all three ids and returns, or stops at the first
 * absent one and throws a NullPointerException carrying its resource name.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class FragmentDownloadWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView recycler;

  private FragmentDownloadWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView empty, @NonNull ImageView imgEmpty, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.empty = empty;
    this.imgEmpty = imgEmpty;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. attachToParent true needs a non-null parent, since the root is
    // then added through parent.addView.
    View root = inflater.inflate(R.layout.fragment_download_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadWallpaperBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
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

      // Reaching this lookup means empty and img_empty were both found; a missing recycler on its
      // own still fails the whole bind.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentDownloadWallpaperBinding((ConstraintLayout) rootView, empty, imgEmpty,
          recycler);
    }
    // The failure is a NullPointerException whose message holds a package:type/name string, for
    // example one ending in id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
