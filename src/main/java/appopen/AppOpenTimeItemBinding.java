/*
 * Wraps a time box that has already been inflated. bind finds its two text views under the given
 * root and keeps them with that root, and getRoot hands the root back. There is no inflate method,
 * so the box must already be in a view tree, for example through an include, before bind is
 * called.
 */
package appopen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/**
 * View binding of app_open_time_item, the time box the battery screen includes twice (hours and
 * minutes): its digits and their unit.
 */
public final class AppOpenTimeItemBinding implements ViewBinding {
  private final View rootView;
  public final TextView tvRemainingTimeDigits;
  public final TextView tvRemainingTimeText;

  private AppOpenTimeItemBinding(View rootView, TextView tvRemainingTimeDigits, TextView tvRemainingTimeText) {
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
  public static AppOpenTimeItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a failure names the view that is missing. Digits are looked
    // up first, so a box that lacks both views reports tv_remaining_time_digits.
    int id = R.id.tv_remaining_time_digits;
    TextView digits = ViewBindings.findChildViewById(rootView, id);
    if (digits != null) {
      id = R.id.tv_remaining_time_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text != null) {
        return new AppOpenTimeItemBinding(rootView, digits, text);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
