/*
 * Gives the plan screen's code typed handles to its views. bind passes the inflated root straight
 * to the constructor, which casts it to ConstraintLayout and resolves every field through find,
 * one id at a time. find stops at the first id with no matching view under the root and throws, so
 * construction either fills all fields or produces no binding. The root is exposed twice, as
 * getRoot and as rootLayout.
 */
package com.example.charginganimation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_plan (PlanFragment and the planscreen handlers).
 */
public final class FragmentPlanBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  /**
   * The same object as rootView, set in the constructor rather than looked up by id.
   */
  public final ConstraintLayout rootLayout;
  public final ScrollView scrollView;
  public final ImageView btnBack;
  public final TextView headingFirst, headingSecond, headingThird, headingFour, headingFive, basicText, premiumText;
  public final MaterialCardView cardWeekly, cardMonthly, cardYearly;
  public final TextView weeklyText, monthlyText, yearlyText, tvWeeklyPrice, tvMonthlyPrice, tvYearlyPrice;
  public final ImageView ivSelectedWeekly, ivSelectedMonthly, ivSelectedYearly;
  public final ConstraintLayout clMainSwitch;
  public final SwitchCompat freeSwitchMode;
  public final TextView selectedPlanText, tvSubscriptionInfo, tvPlan, privacyPolicy, termsOfServices;

  private FragmentPlanBinding(View root) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child exists.
    rootView = (ConstraintLayout) root;
    rootLayout = rootView;
    // Lookups run in field order. The first missing id ends construction with that id in the
    // message, for example R.id.card_monthly when the weekly card exists but the monthly one does
    // not.
    scrollView = find(root, R.id.scroll_view);
    btnBack = find(root, R.id.btn_back);
    headingFirst = find(root, R.id.heading_first);
    headingSecond = find(root, R.id.heading_second);
    headingThird = find(root, R.id.heading_third);
    headingFour = find(root, R.id.heading_four);
    headingFive = find(root, R.id.heading_five);
    basicText = find(root, R.id.basic_text);
    premiumText = find(root, R.id.premium_text);
    cardWeekly = find(root, R.id.card_weekly);
    cardMonthly = find(root, R.id.card_monthly);
    cardYearly = find(root, R.id.card_yearly);
    weeklyText = find(root, R.id.weekly_text);
    monthlyText = find(root, R.id.monthly_text);
    yearlyText = find(root, R.id.yearly_text);
    tvWeeklyPrice = find(root, R.id.tv_weekly_price);
    tvMonthlyPrice = find(root, R.id.tv_monthly_price);
    tvYearlyPrice = find(root, R.id.tv_yearly_price);
    ivSelectedWeekly = find(root, R.id.iv_selected_weekly);
    ivSelectedMonthly = find(root, R.id.iv_selected_monthly);
    ivSelectedYearly = find(root, R.id.iv_selected_yearly);
    clMainSwitch = find(root, R.id.cl_main_switch);
    freeSwitchMode = find(root, R.id.free_switch_mode);
    selectedPlanText = find(root, R.id.selected_plan_text);
    tvSubscriptionInfo = find(root, R.id.tv_subscription_info);
    tvPlan = find(root, R.id.tv_plan);
    privacyPolicy = find(root, R.id.privacy_policy);
    termsOfServices = find(root, R.id.terms_of_services);
  }

  /**
   * T is inferred from the field being assigned. A view with the right id but a different class
   * therefore fails with ClassCastException at the assignment in the constructor, not inside this
   * method.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanBinding bind(@NonNull View rootView) {
    // All checking happens in the constructor; this method adds none.
    return new FragmentPlanBinding(rootView);
  }
}
