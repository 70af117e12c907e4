/*
 * Binds the activity_alarm layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which finds each required child by ID and passes them all to the private constructor.
 * Every field is final and points into that one tree, so a binding stays tied to the root it was
 * made from. A missing child ends binding with a NullPointerException naming the absent ID, and a
 * root that is not a ConstraintLayout fails on the cast.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

public final class ActivityAlarmBinding implements ViewBinding {
  /**
   * Returned by getRoot; clMain holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final CardView cvEnableAlarm;

  @NonNull
  public final ConstraintLayout enableCons;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final AppCompatImageView ivEnableAlarm;

  @NonNull
  public final AppCompatImageView ivRingtone;

  @NonNull
  public final ConstraintLayout selectTone;

  @NonNull
  public final TextView textEnableTitle;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvAlarmText;

  /**
   * Private, so instances come only from bind, after each looked-up view has passed its null
   * check.
   */
  private ActivityAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat alarmSwitch, @NonNull AppCompatImageView btnBack,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout8, @NonNull CardView cvEnableAlarm,
      @NonNull ConstraintLayout enableCons, @NonNull AppCompatImageView imageView3,
      @NonNull ImageView ivClock, @NonNull AppCompatImageView ivEnableAlarm,
      @NonNull AppCompatImageView ivRingtone, @NonNull ConstraintLayout selectTone,
      @NonNull TextView textEnableTitle, @NonNull TextView textView20,
      @NonNull TextView tvAlarmText) {
    this.rootView = rootView;
    this.alarmSwitch = alarmSwitch;
    this.btnBack = btnBack;
    this.clMain = clMain;
    this.constraintLayout = constraintLayout;
    this.constraintLayout8 = constraintLayout8;
    this.cvEnableAlarm = cvEnableAlarm;
    this.enableCons = enableCons;
    this.imageView3 = imageView3;
    this.ivClock = ivClock;
    this.ivEnableAlarm = ivEnableAlarm;
    this.ivRingtone = ivRingtone;
    this.selectTone = selectTone;
    this.textEnableTitle = textEnableTitle;
    this.textView20 = textView20;
    this.tvAlarmText = tvAlarmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a non-null parent only supplies layout parameters;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Java keeps labels and variables apart, so this label can share its name with the String
    // declared after the block; each break jumps straight to building the message.
    missingId: {
      // id is set before every lookup, so after a break it holds the ID that was not found: if
      // btn_back is absent, id equals R.id.btn_back when the message is built.
      id = R.id.alarm_switch;
      // findChildViewById searches the root's descendants but not the root itself, and its generic
      // result is cast to the local's type, so a view of the wrong class throws ClassCastException
      // instead of returning null.
      SwitchCompat alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root itself serves as clMain, so there is no lookup or null check; a child search
      // would not match the root.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.cv_enableAlarm;
      CardView cvEnableAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cvEnableAlarm == null) {
        break missingId;
      }

      id = R.id.enable_cons;
      ConstraintLayout enableCons = ViewBindings.findChildViewById(rootView, id);
      if (enableCons == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_enableAlarm;
      AppCompatImageView ivEnableAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableAlarm == null) {
        break missingId;
      }

      id = R.id.iv_ringtone;
      AppCompatImageView ivRingtone = ViewBindings.findChildViewById(rootView, id);
      if (ivRingtone == null) {
        break missingId;
      }

      id = R.id.select_tone;
      ConstraintLayout selectTone = ViewBindings.findChildViewById(rootView, id);
      if (selectTone == null) {
        break missingId;
      }

      id = R.id.text_enable_title;
      TextView textEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnableTitle == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_text;
      TextView tvAlarmText = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast again for rootView.
      return new ActivityAlarmBinding((ConstraintLayout) rootView, alarmSwitch, btnBack, clMain,
          constraintLayout, constraintLayout8, cvEnableAlarm, enableCons, imageView3, ivClock,
          ivEnableAlarm, ivRingtone, selectTone, textEnableTitle, textView20, tvAlarmText);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
