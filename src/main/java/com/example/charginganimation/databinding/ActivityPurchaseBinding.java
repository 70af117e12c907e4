/*
 * Holds typed references to the views of R.layout.activity_purchase so callers can reach each one
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated view straight to bind. bind
 * looks up every required child by resource id in a fixed order and builds the object only if all
 * of them are found; otherwise it throws, naming the first id that was absent. Every field is
 * final and set once in the private constructor, so a returned instance never holds a null view.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/**
 * Instances come only from bind, since the constructor is private. The root is a ConstraintLayout
 * and every other field is a view found beneath it.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardViewMonthly;

  @NonNull
  public final CardView cardViewYearly;

  @NonNull
  public final ImageView cbMonthly;

  @NonNull
  public final ImageView cbYearly;

  /**
   * Looked up as a child by R.id.cl_main, so it is a separate view from rootView, unlike the
   * root-level field in the wallpaper binding, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMonthly;

  @NonNull
  public final ConstraintLayout clMonthlyMain;

  @NonNull
  public final ConstraintLayout clPlanButton;

  @NonNull
  public final ConstraintLayout clPrivacyMain;

  @NonNull
  public final ConstraintLayout clYearly;

  @NonNull
  public final ConstraintLayout clYearlyMain;

  @NonNull
  public final LinearLayout continueLinearLayout;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet it is required
   * here like any other view, and a missing one fails bind the same way.
   */
  @NonNull
  public final Guideline glFirst;

  @NonNull
  public final ImageView ivIconMain;

  @NonNull
  public final ImageView ivMonthly;

  @NonNull
  public final ImageView ivRecommendedMonthly;

  @NonNull
  public final ImageView ivRecommendedYearly;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final ImageView ivUnlimitedWallpaper;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView termsOfServices;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvBuyMonthlyAnim;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPremiumTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvSubscriptionInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlimitedMonthly;

  @NonNull
  public final TextView tvUnlimitedWallpaper;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtMonthlyPrice;

  @NonNull
  public final TextView txtYearly;

  @NonNull
  public final TextView txtYearlyPrice;

  /**
   * Stores each argument unchanged. The parameter order must match the argument order in bind's
   * final call, because many parameters share a type, such as the TextViews, and a swapped pair
   * would still compile while pointing fields at the wrong views.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull CardView cardViewMonthly, @NonNull CardView cardViewYearly,
      @NonNull ImageView cbMonthly,
      @NonNull ImageView cbYearly, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMonthly, @NonNull ConstraintLayout clMonthlyMain,
      @NonNull ConstraintLayout clPlanButton, @NonNull ConstraintLayout clPrivacyMain,
      @NonNull ConstraintLayout clYearly, @NonNull ConstraintLayout clYearlyMain,
      @NonNull LinearLayout continueLinearLayout, @NonNull Guideline glFirst,
      @NonNull ImageView ivIconMain, @NonNull ImageView ivMonthly,
      @NonNull ImageView ivRecommendedMonthly, @NonNull ImageView ivRecommendedYearly,
      @NonNull ImageView ivUnlimited, @NonNull ImageView ivUnlimitedWallpaper,
      @NonNull LinearLayout llPrivacy, @NonNull TextView privacyPolicy, @NonNull ScrollView scroll,
      @NonNull TextView termsOfServices, @NonNull TextView text11, @NonNull TextView textView11,
      @NonNull TextView textView9, @NonNull TextView tvBuyMonthlyAnim, @NonNull TextView tvMonthly,
      @NonNull TextView tvPlan, @NonNull TextView tvPremiumTitle, @NonNull TextView tvSkip,
      @NonNull TextView tvSubscription, @NonNull TextView tvSubscriptionInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvUnlimitedMonthly,
      @NonNull TextView tvUnlimitedWallpaper, @NonNull TextView txtCancel,
      @NonNull TextView txtMonthlyPrice, @NonNull TextView txtYearly,
      @NonNull TextView txtYearlyPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardViewMonthly = cardViewMonthly;
    this.cardViewYearly = cardViewYearly;
    this.cbMonthly = cbMonthly;
    this.cbYearly = cbYearly;
    this.clMain = clMain;
    this.clMonthly = clMonthly;
    this.clMonthlyMain = clMonthlyMain;
    this.clPlanButton = clPlanButton;
    this.clPrivacyMain = clPrivacyMain;
    this.clYearly = clYearly;
    this.clYearlyMain = clYearlyMain;
    this.continueLinearLayout = continueLinearLayout;
    this.glFirst = glFirst;
    this.ivIconMain = ivIconMain;
    this.ivMonthly = ivMonthly;
    this.ivRecommendedMonthly = ivRecommendedMonthly;
    this.ivRecommendedYearly = ivRecommendedYearly;
    this.ivUnlimited = ivUnlimited;
    this.ivUnlimitedWallpaper = ivUnlimitedWallpaper;
    this.llPrivacy = llPrivacy;
    this.privacyPolicy = privacyPolicy;
    this.scroll = scroll;
    this.termsOfServices = termsOfServices;
    this.text11 = text11;
    this.textView11 = textView11;
    this.textView9 = textView9;
    this.tvBuyMonthlyAnim = tvBuyMonthlyAnim;
    this.tvMonthly = tvMonthly;
    this.tvPlan = tvPlan;
    this.tvPremiumTitle = tvPremiumTitle;
    this.tvSkip = tvSkip;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionInfo = tvSubscriptionInfo;
    this.tvTitle = tvTitle;
    this.tvUnlimitedMonthly = tvUnlimitedMonthly;
    this.tvUnlimitedWallpaper = tvUnlimitedWallpaper;
    this.txtCancel = txtCancel;
    this.txtMonthlyPrice = txtMonthlyPrice;
    this.txtYearly = txtYearly;
    this.txtYearlyPrice = txtYearlyPrice;
  }

  /**
   * Returns the ConstraintLayout that bind received, so for a binding made by inflate it is the
   * freshly inflated top view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams from
   * a container, and the tree is left detached for the caller to place.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams that match
    // parent's type without adding the view; the add happens just below, and only when the caller
    // asked for it.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a required view is missing the exception comes after
    // the root is already inside parent, and the root stays there.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Always holds the id most recently tried, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the block reaches
    // its return only when every lookup has succeeded.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no view with this id exists under rootView. For
      // example, a tree lacking btnBack leaves id = R.id.btnBack, and the message becomes "Missing
      // required view with ID: " followed by a name of the form package:id/btnBack.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_view_monthly;
      // Lookups run in this order and the first miss stops the scan, so only one missing id is
      // reported even when several are absent.
      CardView cardViewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMonthly == null) {
        break missingId;
      }

      id = R.id.card_view_yearly;
      CardView cardViewYearly = ViewBindings.findChildViewById(rootView, id);
      if (cardViewYearly == null) {
        break missingId;
      }

      id = R.id.cb_monthly;
      ImageView cbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cbMonthly == null) {
        break missingId;
      }

      id = R.id.cb_yearly;
      ImageView cbYearly = ViewBindings.findChildViewById(rootView, id);
      if (cbYearly == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_monthly;
      ConstraintLayout clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = R.id.cl_monthly_main;
      ConstraintLayout clMonthlyMain = ViewBindings.findChildViewById(rootView, id);
      if (clMonthlyMain == null) {
        break missingId;
      }

      id = R.id.cl_plan_button;
      ConstraintLayout clPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (clPlanButton == null) {
        break missingId;
      }

      id = R.id.cl_privacy_main;
      ConstraintLayout clPrivacyMain = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyMain == null) {
        break missingId;
      }

      id = R.id.cl_yearly;
      ConstraintLayout clYearly = ViewBindings.findChildViewById(rootView, id);
      if (clYearly == null) {
        break missingId;
      }

      id = R.id.cl_yearly_main;
      ConstraintLayout clYearlyMain = ViewBindings.findChildViewById(rootView, id);
      if (clYearlyMain == null) {
        break missingId;
      }

      id = R.id.continueLinearLayout;
      LinearLayout continueLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLinearLayout == null) {
        break missingId;
      }

      id = R.id.gl_first;
      // findChildViewById is generic, so the assignment to a Guideline local casts whatever view
      // carries this id; a view of another class here fails with ClassCastException, not the
      // missing-view message. The same holds for every typed lookup in this method.
      Guideline glFirst = ViewBindings.findChildViewById(rootView, id);
      if (glFirst == null) {
        break missingId;
      }

      id = R.id.iv_icon_main;
      ImageView ivIconMain = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMain == null) {
        break missingId;
      }

      id = R.id.iv_monthly;
      ImageView ivMonthly = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthly == null) {
        break missingId;
      }

      id = R.id.iv_Recommended_monthly;
      ImageView ivRecommendedMonthly = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedMonthly == null) {
        break missingId;
      }

      id = R.id.iv_Recommended_yearly;
      ImageView ivRecommendedYearly = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedYearly == null) {
        break missingId;
      }

      id = R.id.iv_Unlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }

      id = R.id.iv_Unlimited_wallpaper;
      ImageView ivUnlimitedWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimitedWallpaper == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.terms_of_services;
      TextView termsOfServices = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServices == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_buy_monthly_anim;
      TextView tvBuyMonthlyAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMonthlyAnim == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_premium_title;
      TextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription_info;
      TextView tvSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_monthly;
      TextView tvUnlimitedMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedMonthly == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_wallpaper;
      TextView tvUnlimitedWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedWallpaper == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_monthly_price;
      TextView txtMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.txt_yearly;
      TextView txtYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtYearly == null) {
        break missingId;
      }

      id = R.id.txt_yearly_price;
      TextView txtYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtYearlyPrice == null) {
        break missingId;
      }

      // This cast requires the passed view to be a ConstraintLayout. Another root type throws
      // ClassCastException here, and only after all the child lookups have succeeded.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, btnBack, cardViewMonthly,
          cardViewYearly, cbMonthly, cbYearly, clMain, clMonthly, clMonthlyMain,
          clPlanButton, clPrivacyMain, clYearly, clYearlyMain, continueLinearLayout, glFirst,
          ivIconMain, ivMonthly, ivRecommendedMonthly, ivRecommendedYearly, ivUnlimited,
          ivUnlimitedWallpaper, llPrivacy, privacyPolicy, scroll, termsOfServices, text11,
          textView11, textView9, tvBuyMonthlyAnim, tvMonthly, tvPlan, tvPremiumTitle, tvSkip,
          tvSubscription, tvSubscriptionInfo, tvTitle, tvUnlimitedMonthly, tvUnlimitedWallpaper,
          txtCancel, txtMonthlyPrice, txtYearly, txtYearlyPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals an absent view. Nothing has been constructed at this point, so
    // no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
