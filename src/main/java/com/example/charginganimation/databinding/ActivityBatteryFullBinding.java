/*
 * Binds the activity_battery_full layout. inflate creates the tree and bind fills three view
 * fields: two children found by ID and the root itself, which doubles as layoutBatteryFull. A
 * missing child throws a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class ActivityBatteryFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryFull;

  @NonNull
  public final ConstraintLayout layoutBatteryFull;

  @NonNull
  public final TextView tvClose;

  private ActivityBatteryFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryFull, @NonNull ConstraintLayout layoutBatteryFull,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.batteryFull = batteryFull;
    this.layoutBatteryFull = layoutBatteryFull;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryFullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_battery_full, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since attaching is done here rather than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryFullBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // If battery_full is absent, id already holds R.id.battery_full when the break reaches the
      // message.
      id = R.id.battery_full;
      ImageView batteryFull = ViewBindings.findChildViewById(rootView, id);
      if (batteryFull == null) {
        break missingId;
      }

      // The root is used directly, so no search or null check applies; a child lookup would not
      // match the root.
      ConstraintLayout layoutBatteryFull = (ConstraintLayout) rootView;

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // layoutBatteryFull and rootView are the same object.
      return new ActivityBatteryFullBinding((ConstraintLayout) rootView, batteryFull,
          layoutBatteryFull, tvClose);
    }
    // Reached only through a break; the resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
