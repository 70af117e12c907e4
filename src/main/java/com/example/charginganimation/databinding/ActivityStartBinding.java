/*
 * Declares the data-binding holder for R.layout.activity_start: final fields for eight views plus
 * a bindable StartActivity variable whose setter is left abstract. Every inflate and bind factory
 * delegates to ViewDataBinding, using either the default component from DataBindingUtil or one the
 * caller passes through the deprecated overloads.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.charginganimation.R;
import com.example.charginganimation.ui.activities.StartActivity;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView appNameDes;

  @NonNull
  public final TextView appNameMain;

  @NonNull
  public final Guideline glLineMain;

  @NonNull
  public final ImageView ivSplashMain;

  @NonNull
  public final ConstraintLayout layoutStart;

  @NonNull
  public final ProgressBar pp;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final MaterialCardView textGetStarted;

  @Bindable
  protected StartActivity mActivity;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding; the view arguments
   * are stored exactly as given.
   */
  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameDes, TextView appNameMain, Guideline glLineMain, ImageView ivSplashMain,
      ConstraintLayout layoutStart, ProgressBar pp, TextView startButton,
      MaterialCardView textGetStarted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameDes = appNameDes;
    this.appNameMain = appNameMain;
    this.glLineMain = glLineMain;
    this.ivSplashMain = ivSplashMain;
    this.layoutStart = layoutStart;
    this.pp = pp;
    this.startButton = startButton;
    this.textGetStarted = textGetStarted;
  }

  /**
   * Left abstract, so storing the activity and any view updates that follow belong to the
   * subclass.
   */
  public abstract void setActivity(@Nullable StartActivity activity);

  @Nullable
  public StartActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout with parent and attachToParent as given and then binds
    // the result.
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the result is a detached tree.
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, component);
  }

  public static ActivityStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this view and layout id is an
    // ActivityStartBinding.
    return (ActivityStartBinding)bind(component, view, R.layout.activity_start);
  }
}
