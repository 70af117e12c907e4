/*
 * Binds the download_dialoge layout: a ConstraintLayout root with an ImageView, a ProgressBar and
 * two TextViews, kept as final public fields. Every instance is built in bind, which is reached
 * either directly with an existing view or through the inflate overloads. Once a binding exists,
 * callers can update progressbarDownload or txtPercentage without null checks. getRoot returns the
 * same root for placing the tree in a parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class DownloadDialogeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ProgressBar progressbarDownload;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView txtPercentage;

  private DownloadDialogeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageDownload, @NonNull ProgressBar progressbarDownload,
      @NonNull TextView textView7, @NonNull TextView txtPercentage) {
    this.rootView = rootView;
    this.imageDownload = imageDownload;
    this.progressbarDownload = progressbarDownload;
    this.textView7 = textView7;
    this.txtPercentage = txtPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and leaves attaching to the explicit addView, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.download_dialoge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.image_download;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.progressbar_download;
      ProgressBar progressbarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDownload == null) {
        break missingId;
      }

      // textView7 is required like the others: without it, bind throws even if the other three
      // views are present.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.txt_percentage;
      TextView txtPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentage == null) {
        break missingId;
      }

      return new DownloadDialogeBinding((ConstraintLayout) rootView, imageDownload,
          progressbarDownload, textView7, txtPercentage);
    }
    // getResourceName turns the int id into a readable package:type/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
