/*
 * Inflates or wraps the custom_exit_popup layout and exposes its ConstraintLayout root and four
 * TextViews as final fields. Both inflate overloads lead into bind, which is the only caller of
 * the private constructor, so a returned binding always holds every view. Callers attach getRoot
 * and then read the fields directly.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class CustomExitPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabelExit;

  @NonNull
  public final TextView tvLabelNo;

  @NonNull
  public final TextView tvLabelYes;

  @NonNull
  public final TextView txtExit;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private CustomExitPopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabelExit,
      @NonNull TextView tvLabelNo, @NonNull TextView tvLabelYes, @NonNull TextView txtExit) {
    this.rootView = rootView;
    this.tvLabelExit = tvLabelExit;
    this.tvLabelNo = tvLabelNo;
    this.tvLabelYes = tvLabelYes;
    this.txtExit = txtExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExitPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself: parent only supplies layout params, and the
   * addView below does the attaching. Passing attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static CustomExitPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_exit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExitPopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_label_exit;
      TextView tvLabelExit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelExit == null) {
        break missingId;
      }

      id = R.id.tv_label_no;
      TextView tvLabelNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNo == null) {
        break missingId;
      }

      id = R.id.tv_label_yes;
      TextView tvLabelYes = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelYes == null) {
        break missingId;
      }

      id = R.id.txt_exit;
      TextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new CustomExitPopupBinding((ConstraintLayout) rootView, tvLabelExit, tvLabelNo,
          tvLabelYes, txtExit);
    }
    // Example: if tv_label_exit is found but tv_label_no is missing, id stays at R.id.tv_label_no,
    // and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
