/*
 * Binds the header_layout view tree: a ConstraintLayout root with fifteen required descendants,
 * five ConstraintLayouts, five ImageViews and five TextViews, each exposed as a final public
 * field. inflate creates the tree and passes it to bind. bind resolves all fifteen ids one after
 * another and calls the private constructor only when every one is found. Callers therefore get
 * either a fully populated binding or a NullPointerException naming the first absent id, and they
 * use getRoot to place the tree.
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

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a ConstraintLayout, so a cl_manage_subscription view of another type fails bind with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clManageSubscription;

  @NonNull
  public final ConstraintLayout consMain;

  @NonNull
  public final ImageView imageBackHeader;

  @NonNull
  public final ImageView imagePrivacy;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView ivSubscription;

  @NonNull
  public final ConstraintLayout privacy;

  @NonNull
  public final ConstraintLayout rate;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final TextView textBattery;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView tvSubscription;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type, so
   * swapping two ConstraintLayout, ImageView or TextView arguments would still compile but bind
   * the wrong views to the fields.
   */
  private HeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManageSubscription, @NonNull ConstraintLayout consMain,
      @NonNull ImageView imageBackHeader, @NonNull ImageView imagePrivacy,
      @NonNull ImageView imageRate, @NonNull ImageView imageShare,
      @NonNull ImageView ivSubscription, @NonNull ConstraintLayout privacy,
      @NonNull ConstraintLayout rate, @NonNull ConstraintLayout share,
      @NonNull TextView textBattery, @NonNull TextView textPrivacy, @NonNull TextView textRate,
      @NonNull TextView textShare, @NonNull TextView tvSubscription) {
    this.rootView = rootView;
    this.clManageSubscription = clManageSubscription;
    this.consMain = consMain;
    this.imageBackHeader = imageBackHeader;
    this.imagePrivacy = imagePrivacy;
    this.imageRate = imageRate;
    this.imageShare = imageShare;
    this.ivSubscription = ivSubscription;
    this.privacy = privacy;
    this.rate = rate;
    this.share = share;
    this.textBattery = textBattery;
    this.textPrivacy = textPrivacy;
    this.textRate = textRate;
    this.textShare = textShare;
    this.tvSubscription = tvSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens only through the addView that follows,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order, starting with cl_manage_subscription.
      // When several ids are absent, the earliest one in this sequence is reported.
      id = R.id.cl_manage_subscription;
      ConstraintLayout clManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (clManageSubscription == null) {
        break missingId;
      }

      id = R.id.cons_main;
      ConstraintLayout consMain = ViewBindings.findChildViewById(rootView, id);
      if (consMain == null) {
        break missingId;
      }

      id = R.id.image_back_header;
      ImageView imageBackHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageBackHeader == null) {
        break missingId;
      }

      id = R.id.image_privacy;
      ImageView imagePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivacy == null) {
        break missingId;
      }

      id = R.id.image_rate;
      ImageView imageRate = ViewBindings.findChildViewById(rootView, id);
      if (imageRate == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.iv_subscription;
      ImageView ivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscription == null) {
        break missingId;
      }

      // privacy, rate and share are found by id like the others, and each must be a
      // ConstraintLayout for its typed assignment to succeed.
      id = R.id.privacy;
      ConstraintLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate;
      ConstraintLayout rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Example: if everything up to share is present but text_battery is not, id holds
      // R.id.text_battery at the break and that name is reported, even if later ids such as
      // tv_subscription are also absent.
      id = R.id.text_battery;
      TextView textBattery = ViewBindings.findChildViewById(rootView, id);
      if (textBattery == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_rate;
      TextView textRate = ViewBindings.findChildViewById(rootView, id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      // All fifteen views are non-null here. The root cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new HeaderLayoutBinding((ConstraintLayout) rootView, clManageSubscription, consMain,
          imageBackHeader, imagePrivacy, imageRate, imageShare, ivSubscription, privacy, rate,
          share, textBattery, textPrivacy, textRate, textShare, tvSubscription);
    }
    // Resolves the failing id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
