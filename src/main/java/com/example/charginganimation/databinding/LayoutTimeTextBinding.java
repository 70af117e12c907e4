/*
 * Binds the two remaining-time text views under a plain View root. bind finds the digits view,
 * then the unit text view, and builds the binding only when both exist; otherwise it throws with
 * the name of the id it was looking for.
 */
package com.example.charginganimation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/**
 * Typed handles to the views of R.layout.layout_time_text, the remaining-time digits and unit the
 * battery screen includes twice.
 */
public final class LayoutTimeTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRemainingTimeDigits;

  @NonNull
  public final TextView tvRemainingTimeText;

  private LayoutTimeTextBinding(@NonNull View rootView, @NonNull TextView tvRemainingTimeDigits,
      @NonNull TextView tvRemainingTimeText) {
    this.rootView = rootView;
    this.tvRemainingTimeDigits = tvRemainingTimeDigits;
    this.tvRemainingTimeText = tvRemainingTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeTextBinding bind(@NonNull View rootView) {
    // id is reassigned before the second lookup, so the throw names the lookup that failed. That
    // is the digits id if the first lookup returned null, and the text id otherwise.
    int id = R.id.tv_remaining_time_digits;
    TextView digits = ViewBindings.findChildViewById(rootView, id);
    if (digits != null) {
      id = R.id.tv_remaining_time_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text != null) {
        return new LayoutTimeTextBinding(rootView, digits, text);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
