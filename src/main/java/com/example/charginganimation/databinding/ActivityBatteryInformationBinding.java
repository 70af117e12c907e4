/*
 * Holds typed references to the views of the activity_battery_information layout so that callers
 * read fields instead of searching the tree by ID. Control enters through either inflate overload,
 * which builds the view tree and hands it to bind, or through bind directly on an existing tree.
 * bind resolves each required ID in a fixed order and passes every result to the private
 * constructor. The two include IDs are wrapped in their own LayoutTimeTextBinding objects, so the
 * views inside them are reached through a nested binding. If a required ID is absent, no object is
 * created and a NullPointerException names the first missing ID.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so an
 * instance that exists has every view field filled with a found view.
 */
public final class ActivityBatteryInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root it was given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actName;

  @NonNull
  public final AppCompatTextView batteryCapacity;

  @NonNull
  public final AppCompatTextView batteryCapacityUni;

  @NonNull
  public final AppCompatTextView batteryHealth;

  @NonNull
  public final AppCompatTextView batteryPercentage;

  @NonNull
  public final AppCompatTextView batteryType;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout clAppbar;

  @NonNull
  public final CardView consBatteryHealth;

  @NonNull
  public final CardView consBatteryLevel;

  @NonNull
  public final CardView consTempreture;

  @NonNull
  public final CardView consVoltage;

  /**
   * The guidelines only shape the layout, but bind still requires them, so removing either ID from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView iconBatteryHealth;

  @NonNull
  public final ImageView iconBatteryType;

  @NonNull
  public final ImageView iconTempreture;

  @NonNull
  public final ImageView iconVoltage;

  @NonNull
  public final AppCompatImageView imageAnimation;

  /**
   * Not a view but a nested binding over the included layout's root, whose inner views are reached
   * as this object's own fields. includeMin below uses the same LayoutTimeTextBinding type for the
   * second include.
   */
  @NonNull
  public final LayoutTimeTextBinding includeHour;

  @NonNull
  public final LayoutTimeTextBinding includeMin;

  @NonNull
  public final AppCompatImageView ivBatteryCapacity;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final ScrollView scrool;

  @NonNull
  public final AppCompatTextView tempreture;

  @NonNull
  public final AppCompatTextView txtBatteryCapacity;

  @NonNull
  public final AppCompatTextView txtBatteryHealth;

  @NonNull
  public final AppCompatTextView txtBatteryType;

  @NonNull
  public final AppCompatTextView txtTempreture;

  @NonNull
  public final AppCompatTextView txtVoltage;

  @NonNull
  public final AppCompatTextView voltage;

  /**
   * Private so that bind is the only way to build one. Many parameters share a type, so the
   * argument order here, the field list and the call at the end of bind must stay aligned: a swap
   * still compiles but wires the wrong view to a field.
   */
  private ActivityBatteryInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actName, @NonNull AppCompatTextView batteryCapacity,
      @NonNull AppCompatTextView batteryCapacityUni, @NonNull AppCompatTextView batteryHealth,
      @NonNull AppCompatTextView batteryPercentage, @NonNull AppCompatTextView batteryType,
      @NonNull AppCompatImageView btnBack, @NonNull CardView cardView, @NonNull CardView cardView2,
      @NonNull ConstraintLayout clAppbar, @NonNull CardView consBatteryHealth,
      @NonNull CardView consBatteryLevel, @NonNull CardView consTempreture,
      @NonNull CardView consVoltage, @NonNull Guideline guideline0, @NonNull Guideline guideline8,
      @NonNull ImageView iconBatteryHealth, @NonNull ImageView iconBatteryType,
      @NonNull ImageView iconTempreture, @NonNull ImageView iconVoltage,
      @NonNull AppCompatImageView imageAnimation, @NonNull LayoutTimeTextBinding includeHour,
      @NonNull LayoutTimeTextBinding includeMin, @NonNull AppCompatImageView ivBatteryCapacity,
      @NonNull ProgressBar pbBattery, @NonNull ScrollView scrool,
      @NonNull AppCompatTextView tempreture, @NonNull AppCompatTextView txtBatteryCapacity,
      @NonNull AppCompatTextView txtBatteryHealth, @NonNull AppCompatTextView txtBatteryType,
      @NonNull AppCompatTextView txtTempreture, @NonNull AppCompatTextView txtVoltage,
      @NonNull AppCompatTextView voltage) {
    this.rootView = rootView;
    this.actName = actName;
    this.batteryCapacity = batteryCapacity;
    this.batteryCapacityUni = batteryCapacityUni;
    this.batteryHealth = batteryHealth;
    this.batteryPercentage = batteryPercentage;
    this.batteryType = batteryType;
    this.btnBack = btnBack;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.clAppbar = clAppbar;
    this.consBatteryHealth = consBatteryHealth;
    this.consBatteryLevel = consBatteryLevel;
    this.consTempreture = consTempreture;
    this.consVoltage = consVoltage;
    this.guideline0 = guideline0;
    this.guideline8 = guideline8;
    this.iconBatteryHealth = iconBatteryHealth;
    this.iconBatteryType = iconBatteryType;
    this.iconTempreture = iconTempreture;
    this.iconVoltage = iconVoltage;
    this.imageAnimation = imageAnimation;
    this.includeHour = includeHour;
    this.includeMin = includeMin;
    this.ivBatteryCapacity = ivBatteryCapacity;
    this.pbBattery = pbBattery;
    this.scrool = scrool;
    this.tempreture = tempreture;
    this.txtBatteryCapacity = txtBatteryCapacity;
    this.txtBatteryHealth = txtBatteryHealth;
    this.txtBatteryType = txtBatteryType;
    this.txtTempreture = txtTempreture;
    this.txtVoltage = txtVoltage;
    this.voltage = voltage;
  }

  /**
   * Returns the same root instance on every call; it is the view a caller shows or adds to a
   * container.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent. Any parent given is used only for layout params, and attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.activity_battery_information, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing ID throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. rootView must
   * be a ConstraintLayout, or the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityBatteryInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a failed check breaks out of this
    // labelled block with id still naming that view. For example, if actName, battery_capacity and
    // battery_capacity_uni are found but battery_health is not, id holds R.id.battery_health and
    // no later ID is checked.
    missingId: {
      id = R.id.actName;
      AppCompatTextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.battery_capacity;
      AppCompatTextView batteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (batteryCapacity == null) {
        break missingId;
      }

      id = R.id.battery_capacity_uni;
      AppCompatTextView batteryCapacityUni = ViewBindings.findChildViewById(rootView, id);
      if (batteryCapacityUni == null) {
        break missingId;
      }

      id = R.id.battery_health;
      AppCompatTextView batteryHealth = ViewBindings.findChildViewById(rootView, id);
      if (batteryHealth == null) {
        break missingId;
      }

      id = R.id.battery_percentage;
      AppCompatTextView batteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentage == null) {
        break missingId;
      }

      id = R.id.battery_type;
      AppCompatTextView batteryType = ViewBindings.findChildViewById(rootView, id);
      if (batteryType == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cl_appbar;
      ConstraintLayout clAppbar = ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.cons_battery_health;
      CardView consBatteryHealth = ViewBindings.findChildViewById(rootView, id);
      if (consBatteryHealth == null) {
        break missingId;
      }

      id = R.id.cons_battery_level;
      CardView consBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (consBatteryLevel == null) {
        break missingId;
      }

      id = R.id.cons_tempreture;
      CardView consTempreture = ViewBindings.findChildViewById(rootView, id);
      if (consTempreture == null) {
        break missingId;
      }

      id = R.id.cons_voltage;
      CardView consVoltage = ViewBindings.findChildViewById(rootView, id);
      if (consVoltage == null) {
        break missingId;
      }

      id = R.id.guideline0;
      Guideline guideline0 = ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.icon_battery_health;
      ImageView iconBatteryHealth = ViewBindings.findChildViewById(rootView, id);
      if (iconBatteryHealth == null) {
        break missingId;
      }

      id = R.id.icon_battery_type;
      ImageView iconBatteryType = ViewBindings.findChildViewById(rootView, id);
      if (iconBatteryType == null) {
        break missingId;
      }

      id = R.id.icon_tempreture;
      ImageView iconTempreture = ViewBindings.findChildViewById(rootView, id);
      if (iconTempreture == null) {
        break missingId;
      }

      id = R.id.icon_voltage;
      ImageView iconVoltage = ViewBindings.findChildViewById(rootView, id);
      if (iconVoltage == null) {
        break missingId;
      }

      id = R.id.image_animation;
      AppCompatImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimation == null) {
        break missingId;
      }

      id = R.id.include_hour;
      View includeHour = ViewBindings.findChildViewById(rootView, id);
      if (includeHour == null) {
        break missingId;
      }
      // The include's root is found as a plain View and handed to LayoutTimeTextBinding.bind only
      // after the null check above, so a missing include is reported by this method before the
      // nested binding is tried.
      LayoutTimeTextBinding binding_includeHour = LayoutTimeTextBinding.bind(includeHour);

      id = R.id.include_min;
      View includeMin = ViewBindings.findChildViewById(rootView, id);
      if (includeMin == null) {
        break missingId;
      }
      // The second include gets its own LayoutTimeTextBinding, so the two includes hold separate
      // view references even though they share a binding type.
      LayoutTimeTextBinding binding_includeMin = LayoutTimeTextBinding.bind(includeMin);

      id = R.id.iv_battery_capacity;
      AppCompatImageView ivBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryCapacity == null) {
        break missingId;
      }

      id = R.id.pb_battery;
      ProgressBar pbBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.scrool;
      ScrollView scrool = ViewBindings.findChildViewById(rootView, id);
      if (scrool == null) {
        break missingId;
      }

      id = R.id.tempreture;
      AppCompatTextView tempreture = ViewBindings.findChildViewById(rootView, id);
      if (tempreture == null) {
        break missingId;
      }

      id = R.id.txt_battery_capacity;
      AppCompatTextView txtBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryCapacity == null) {
        break missingId;
      }

      id = R.id.txt_battery_health;
      AppCompatTextView txtBatteryHealth = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryHealth == null) {
        break missingId;
      }

      id = R.id.txt_battery_type;
      AppCompatTextView txtBatteryType = ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryType == null) {
        break missingId;
      }

      id = R.id.txt_tempreture;
      AppCompatTextView txtTempreture = ViewBindings.findChildViewById(rootView, id);
      if (txtTempreture == null) {
        break missingId;
      }

      id = R.id.txt_voltage;
      AppCompatTextView txtVoltage = ViewBindings.findChildViewById(rootView, id);
      if (txtVoltage == null) {
        break missingId;
      }

      id = R.id.voltage;
      AppCompatTextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast happens here, so a root of
      // another type fails only after all IDs have been found.
      return new ActivityBatteryInformationBinding((ConstraintLayout) rootView, actName,
          batteryCapacity, batteryCapacityUni, batteryHealth, batteryPercentage, batteryType,
          btnBack, cardView, cardView2, clAppbar, consBatteryHealth, consBatteryLevel,
          consTempreture, consVoltage, guideline0, guideline8, iconBatteryHealth, iconBatteryType,
          iconTempreture, iconVoltage, imageAnimation, binding_includeHour, binding_includeMin,
          ivBatteryCapacity, pbBattery, scrool, tempreture, txtBatteryCapacity, txtBatteryHealth,
          txtBatteryType, txtTempreture, txtVoltage, voltage);
    }
    // Converts the numeric ID left in id into its resource name in package:type/entry form, so the
    // message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly wired binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
