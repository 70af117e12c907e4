/*
 * Binds the ten views of the activity_on_boarding layout to typed fields so the screen's code can
 * reach them directly; these include a ViewPager, the layoutDots LinearLayout, and the btnSkip and
 * btnGotIt views. Both inflate overloads inflate that layout and hand its root to bind. bind
 * checks the ids one after another in a fixed order and constructs the object only when all ten
 * exist, so every public field is non-null. The root is cast to ConstraintLayout, and the first
 * missing id is reported by name in a NullPointerException.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.charginganimation.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnGotIt is typed as a plain ImageView and btnSkip as a TextView. The lookups in bind assign
   * to these types, so changing an element's class in the layout needs the field type changed too.
   */
  @NonNull
  public final ImageView btnGotIt;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guideLineSecond;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind with arguments already checked non-null; the parameter order matches the
   * lookup order there.
   */
  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnGotIt,
      @NonNull TextView btnSkip, @NonNull ConstraintLayout constraintLayout3,
      @NonNull CardView cvMain, @NonNull TextView description, @NonNull Guideline guideLineSecond,
      @NonNull Guideline guideline, @NonNull LinearLayout layoutDots, @NonNull TextView title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.btnSkip = btnSkip;
    this.constraintLayout3 = constraintLayout3;
    this.cvMain = cvMain;
    this.description = description;
    this.guideLineSecond = guideLineSecond;
    this.guideline = guideline;
    this.layoutDots = layoutDots;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated layout rather than the parent. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is written before each lookup, so when a check breaks out it names the first absent view;
    // for example, cv_main is reported if both it and view_pager are missing.
    missingId: {
      id = R.id.btn_got_it;
      ImageView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.cv_main;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideLineSecond;
      Guideline guideLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (guideLineSecond == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when no break occurred. The ConstraintLayout cast happens last, so a root of
      // the wrong type gives a ClassCastException only after every child was found.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, btnGotIt, btnSkip,
          constraintLayout3, cvMain, description, guideLineSecond, guideline, layoutDots, title,
          viewPager);
    }
    // getResourceName gives the id as package:id/entry text, such as one ending in id/view_pager,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
