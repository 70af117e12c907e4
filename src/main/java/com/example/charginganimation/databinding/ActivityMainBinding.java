/*
 * Holds typed references to the views of the main screen layout so callers reach them as fields
 * instead of looking each one up. An instance comes from either inflate overload, which inflates
 * R.layout.activity_main_old and hands the root to bind, or from calling bind on a view tree the
 * caller already has. bind looks up all 35 child ids in a fixed order and builds the object only
 * when every one is found, so each public field is non-null once an instance exists. If an id is
 * missing, bind throws a NullPointerException that names the first one missing, and the private
 * constructor sets the references once, after which they never change.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.charginganimation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot. bind stores here the same view it was given, cast to
   * CoordinatorLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView arrowChooseAnimation;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final ConstraintLayout clMainTitle;

  @NonNull
  public final ConstraintLayout clMid;

  @NonNull
  public final CardView consAnimation;

  @NonNull
  public final CardView cvAlarm;

  @NonNull
  public final CardView cvBatteryInfo;

  @NonNull
  public final CardView cvMore;

  /**
   * Declared as MaterialCardView while the other cards are CardView. If the layout puts a plain
   * CardView under cv_premium, bind fails at that lookup with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView cvPremium;

  @NonNull
  public final CardView cvWallpapers;

  @NonNull
  public final LinearLayout framelayoutbanner;

  /**
   * The six Guideline fields are ConstraintLayout position markers that draw nothing. bind still
   * requires each one, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final AppCompatImageView iconAlarm;

  @NonNull
  public final AppCompatImageView iconBattery;

  @NonNull
  public final AppCompatImageView iconMore;

  @NonNull
  public final AppCompatImageView ivWallpapers;

  /**
   * Both LottieAnimationView fields are found by id like every other view; nothing in this class
   * loads or starts an animation in them.
   */
  @NonNull
  public final LottieAnimationView lavChargingAnimation;

  @NonNull
  public final LottieAnimationView lavMainScreen;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView tvCharging;

  @NonNull
  public final TextView tvGoPremium;

  @NonNull
  public final AppCompatTextView tvNextGen;

  @NonNull
  public final TextView tvPremiumHeading;

  @NonNull
  public final AppCompatTextView tvShow;

  @NonNull
  public final AppCompatTextView txtChooseAnimation;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView arrowChooseAnimation, @NonNull MaterialButton btnSubscribe,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainLayout,
      @NonNull ConstraintLayout clMainTitle, @NonNull ConstraintLayout clMid,
      @NonNull CardView consAnimation, @NonNull CardView cvAlarm, @NonNull CardView cvBatteryInfo,
      @NonNull CardView cvMore, @NonNull com.google.android.material.card.MaterialCardView cvPremium,
      @NonNull CardView cvWallpapers, @NonNull LinearLayout framelayoutbanner,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline9,
      @NonNull AppCompatImageView iconAlarm, @NonNull AppCompatImageView iconBattery,
      @NonNull AppCompatImageView iconMore, @NonNull AppCompatImageView ivWallpapers,
      @NonNull LottieAnimationView lavChargingAnimation, @NonNull LottieAnimationView lavMainScreen,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView7,
      @NonNull AppCompatTextView tvCharging, @NonNull TextView tvGoPremium,
      @NonNull AppCompatTextView tvNextGen, @NonNull TextView tvPremiumHeading,
      @NonNull AppCompatTextView tvShow, @NonNull AppCompatTextView txtChooseAnimation) {
    this.rootView = rootView;
    this.arrowChooseAnimation = arrowChooseAnimation;
    this.btnSubscribe = btnSubscribe;
    this.clMain = clMain;
    this.clMainLayout = clMainLayout;
    this.clMainTitle = clMainTitle;
    this.clMid = clMid;
    this.consAnimation = consAnimation;
    this.cvAlarm = cvAlarm;
    this.cvBatteryInfo = cvBatteryInfo;
    this.cvMore = cvMore;
    this.cvPremium = cvPremium;
    this.cvWallpapers = cvWallpapers;
    this.framelayoutbanner = framelayoutbanner;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline9 = guideline9;
    this.iconAlarm = iconAlarm;
    this.iconBattery = iconBattery;
    this.iconMore = iconMore;
    this.ivWallpapers = ivWallpapers;
    this.lavChargingAnimation = lavChargingAnimation;
    this.lavMainScreen = lavMainScreen;
    this.scrollView = scrollView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.tvCharging = tvCharging;
    this.tvGoPremium = tvGoPremium;
    this.tvNextGen = tvNextGen;
    this.tvPremiumHeading = tvPremiumHeading;
    this.tvShow = tvShow;
    this.txtChooseAnimation = txtChooseAnimation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view passed to bind. For inflate callers this is the inflated layout root,
    // already added to the parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a parent and is attached nowhere,
    // so placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent, if
    // given, only supplies layout params, and attaching is done separately below. This keeps root
    // as the layout's own top view rather than the parent, which inflate would return if it
    // attached the view itself.
    View root = inflater.inflate(R.layout.activity_main_old, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException on addView;
    // false leaves the new tree detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on an attached or detached root, since it only searches below the view
    // it is given.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // On success the return inside the block ends the method, and each failed check jumps out of
    // the block. So the code after the block runs only when some view was not found.
    missingId: {
      // id is assigned before each lookup, not after, so at a break it already holds the id that
      // failed. The lookup order therefore decides which id is reported when several are missing:
      // with both btn_subscribe and tv_show absent, the error names btn_subscribe.
      id = R.id.arrow_choose_animation;
      // findChildViewById returns the matching descendant cast to the local's type. A view with
      // the right id but an incompatible class therefore throws ClassCastException here instead of
      // taking the missing-view path.
      AppCompatImageView arrowChooseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (arrowChooseAnimation == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_MainLayout;
      ConstraintLayout clMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMainLayout == null) {
        break missingId;
      }

      id = R.id.cl_mainTitle;
      ConstraintLayout clMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (clMainTitle == null) {
        break missingId;
      }

      id = R.id.cl_mid;
      ConstraintLayout clMid = ViewBindings.findChildViewById(rootView, id);
      if (clMid == null) {
        break missingId;
      }

      id = R.id.cons_animation;
      CardView consAnimation = ViewBindings.findChildViewById(rootView, id);
      if (consAnimation == null) {
        break missingId;
      }

      id = R.id.cv_alarm;
      CardView cvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cvAlarm == null) {
        break missingId;
      }

      id = R.id.cv_batteryInfo;
      CardView cvBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvBatteryInfo == null) {
        break missingId;
      }

      id = R.id.cv_more;
      CardView cvMore = ViewBindings.findChildViewById(rootView, id);
      if (cvMore == null) {
        break missingId;
      }

      id = R.id.cv_premium;
      com.google.android.material.card.MaterialCardView cvPremium = ViewBindings.findChildViewById(rootView, id);
      if (cvPremium == null) {
        break missingId;
      }

      id = R.id.cv_wallpapers;
      CardView cvWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (cvWallpapers == null) {
        break missingId;
      }

      id = R.id.framelayoutbanner;
      LinearLayout framelayoutbanner = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutbanner == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.icon_alarm;
      AppCompatImageView iconAlarm = ViewBindings.findChildViewById(rootView, id);
      if (iconAlarm == null) {
        break missingId;
      }

      id = R.id.icon_battery;
      AppCompatImageView iconBattery = ViewBindings.findChildViewById(rootView, id);
      if (iconBattery == null) {
        break missingId;
      }

      id = R.id.icon_more;
      AppCompatImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iv_wallpapers;
      AppCompatImageView ivWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpapers == null) {
        break missingId;
      }

      id = R.id.lav_charging_animation;
      LottieAnimationView lavChargingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavChargingAnimation == null) {
        break missingId;
      }

      id = R.id.lav_main_screen;
      LottieAnimationView lavMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (lavMainScreen == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_charging;
      AppCompatTextView tvCharging = ViewBindings.findChildViewById(rootView, id);
      if (tvCharging == null) {
        break missingId;
      }

      id = R.id.tv_go_premium;
      TextView tvGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPremium == null) {
        break missingId;
      }

      id = R.id.tv_nextGen;
      AppCompatTextView tvNextGen = ViewBindings.findChildViewById(rootView, id);
      if (tvNextGen == null) {
        break missingId;
      }

      id = R.id.tv_premium_heading;
      TextView tvPremiumHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumHeading == null) {
        break missingId;
      }

      id = R.id.tv_show;
      AppCompatTextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // Last required view; passing this check means all 35 lookups succeeded.
      id = R.id.txt_choose_animation;
      AppCompatTextView txtChooseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseAnimation == null) {
        break missingId;
      }

      // Reached only when no check broke out. The cast of rootView to CoordinatorLayout comes
      // last, so a root of another type throws ClassCastException only after every child was
      // found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, arrowChooseAnimation,
          btnSubscribe, clMain, clMainLayout, clMainTitle, clMid, consAnimation, cvAlarm,
          cvBatteryInfo, cvMore, cvPremium, cvWallpapers, framelayoutbanner, guideline11,
          guideline12, guideline3, guideline4, guideline5, guideline9, iconAlarm, iconBattery,
          iconMore, ivWallpapers, lavChargingAnimation, lavMainScreen, scrollView, textView4,
          textView5, textView7, tvCharging, tvGoPremium, tvNextGen, tvPremiumHeading, tvShow,
          txtChooseAnimation);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name in the form
    // package:id/cv_alarm, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception, never as a null field, so callers cannot receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
