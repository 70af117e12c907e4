/*
 * Wraps the fragment_download_animation layout, a ConstraintLayout root holding a TextView, an
 * ImageView and a RecyclerView, in final fields. The inflate overloads create the tree and
 * delegate to bind. bind can also be called on a root that already exists, such as one inflated
 * elsewhere. Every route yields either a binding with all three views or a NullPointerException
 * naming the first missing id.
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

public final class FragmentDownloadAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView recycler;

  private FragmentDownloadAnimationBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDownloadAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself. With a non-null parent the root still gets
    // parent-derived layout params, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadAnimationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The lookups run in the order empty, img_empty, recycler, and that order decides which id
      // is reported when several are absent.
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

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentDownloadAnimationBinding((ConstraintLayout) rootView, empty, imgEmpty,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
