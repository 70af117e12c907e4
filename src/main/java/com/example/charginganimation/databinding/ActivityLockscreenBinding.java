package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed handles to the views of activity_lockscreen. mainContainer is the root itself, so it and
 * getRoot return the same object.
 */
public final class ActivityLockscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton animApply;

  @NonNull
  public final AppCompatTextView chargeLock;

  @NonNull
  public final ImageView currentLock;

  @NonNull
  public final AppCompatTextView doubleTapText;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final AppCompatImageButton ibHideBtn;

  @NonNull
  public final AppCompatImageButton ibShowBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageButton lockScreenBack;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatTextView percentLock;

  @NonNull
  public final TextClock showDateLock;

  @NonNull
  public final TextClock showTimeLock;

  @NonNull
  public final AppCompatTextView textEnableTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityLockscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton animApply, @NonNull AppCompatTextView chargeLock,
      @NonNull ImageView currentLock, @NonNull AppCompatTextView doubleTapText,
      @NonNull Guideline guideline8, @NonNull AppCompatImageButton ibHideBtn,
      @NonNull AppCompatImageButton ibShowBtn, @NonNull ImageView imageView,
      @NonNull AppCompatImageButton lockScreenBack, @NonNull ConstraintLayout mainContainer,
      @NonNull AppCompatTextView percentLock, @NonNull TextClock showDateLock,
      @NonNull TextClock showTimeLock, @NonNull AppCompatTextView textEnableTitle) {
    this.rootView = rootView;
    this.animApply = animApply;
    this.chargeLock = chargeLock;
    this.currentLock = currentLock;
    this.doubleTapText = doubleTapText;
    this.guideline8 = guideline8;
    this.ibHideBtn = ibHideBtn;
    this.ibShowBtn = ibShowBtn;
    this.imageView = imageView;
    this.lockScreenBack = lockScreenBack;
    this.mainContainer = mainContainer;
    this.percentLock = percentLock;
    this.showDateLock = showDateLock;
    this.showTimeLock = showTimeLock;
    this.textEnableTitle = textEnableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because passing true would make inflate return the parent instead of
    // the layout root. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_lockscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockscreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. Reordering only changes which id is reported when several are missing.
    missingId: {
      id = R.id.animApply;
      MaterialButton animApply = ViewBindings.findChildViewById(rootView, id);
      if (animApply == null) {
        break missingId;
      }

      id = R.id.chargeLock;
      // The expected type comes from the variable. A plain TextView with this id would throw
      // ClassCastException, not the missing-view error.
      AppCompatTextView chargeLock = ViewBindings.findChildViewById(rootView, id);
      if (chargeLock == null) {
        break missingId;
      }

      id = R.id.currentLock;
      ImageView currentLock = ViewBindings.findChildViewById(rootView, id);
      if (currentLock == null) {
        break missingId;
      }

      id = R.id.doubleTapText;
      AppCompatTextView doubleTapText = ViewBindings.findChildViewById(rootView, id);
      if (doubleTapText == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.ibHideBtn;
      AppCompatImageButton ibHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibHideBtn == null) {
        break missingId;
      }

      id = R.id.ibShowBtn;
      AppCompatImageButton ibShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibShowBtn == null) {
        break missingId;
      }

      // The field name comes from the id image_view, so the id to look for in the layout is
      // image_view, not imageView.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lockScreenBack;
      AppCompatImageButton lockScreenBack = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenBack == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks below the
      // view it starts from. It sets no id, so a ClassCastException here comes with no resource
      // name.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.percentLock;
      AppCompatTextView percentLock = ViewBindings.findChildViewById(rootView, id);
      if (percentLock == null) {
        break missingId;
      }

      id = R.id.showDateLock;
      TextClock showDateLock = ViewBindings.findChildViewById(rootView, id);
      if (showDateLock == null) {
        break missingId;
      }

      id = R.id.showTimeLock;
      TextClock showTimeLock = ViewBindings.findChildViewById(rootView, id);
      if (showTimeLock == null) {
        break missingId;
      }

      id = R.id.text_enable_title;
      // The same id name as on the download screen, but here it must be an AppCompatTextView.
      AppCompatTextView textEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnableTitle == null) {
        break missingId;
      }

      return new ActivityLockscreenBinding((ConstraintLayout) rootView, animApply, chargeLock,
          currentLock, doubleTapText, guideline8, ibHideBtn, ibShowBtn, imageView, lockScreenBack,
          mainContainer, percentLock, showDateLock, showTimeLock, textEnableTitle);
    }
    // Reached only through a break, so id holds the last lookup attempted, and getResourceName
    // resolves it to its "package:id/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
