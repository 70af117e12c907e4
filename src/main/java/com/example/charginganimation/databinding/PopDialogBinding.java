/*
 * Binds the premium dialog's root LinearLayout and its two text buttons. inflate creates
 * pop_dialog and hands the root to bind, which looks up go_premium and then cancel_btn. bind
 * returns only when both are found; otherwise it throws, naming the first missing id.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/** Typed handles to the views of R.layout.pop_dialog (the older premium dialog). */
public final class PopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final TextView cancelBtn;

  private PopDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView goPremium, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.goPremium = goPremium;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params. The root is added by addView when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.pop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set, for example R.id.cancel_btn when go_premium
    // exists but cancel_btn does not.
    missingId: {
      id = R.id.go_premium;
      TextView goPremium = ViewBindings.findChildViewById(rootView, id);
      if (goPremium == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Cast after both lookups, so a root that is not a LinearLayout throws ClassCastException
      // only once both buttons are found.
      return new PopDialogBinding((LinearLayout) rootView, goPremium, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
