/*
 * Builds the activity_lockscreen screen's view tree and also publishes alias fields under the
 * names other code uses. inflate builds the tree and calls bind. bind looks up each required child
 * in a fixed order and throws a NullPointerException naming the first absent id. On success the
 * private constructor stores the views and fills mainLayout, timeText and dateText from the root
 * and the two clocks, not from separate lookups. Each alias and its original are one object, so a
 * change made through either shows through both.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is set once in the constructor, and several pairs of fields name the same view.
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

  /**
   * The same object as rootView and mainLayout: bind casts the root instead of searching, since
   * the child search never matches the root.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatTextView percentLock;

  /**
   * Also exposed as dateText; both refer to one TextClock.
   */
  @NonNull
  public final TextClock showDateLock;

  /**
   * Also exposed as timeText; both refer to one TextClock.
   */
  @NonNull
  public final TextClock showTimeLock;

  @NonNull
  public final AppCompatTextView textEnableTitle;

  // The names the app/lockscreen helpers use: the root again (mainLayout), the clock views again
  // (timeText, dateText), the video player, and the groups of the compact and full layouts.
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PlayerView playerView;

  /**
   * Declared only as View, so any view class in the layout is accepted for these ids; callers must
   * cast to reach anything more specific.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final View topLayout;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final View leftLayout;

  @NonNull
  public final View rightLayout;

  @NonNull
  public final View compactLayout;

  @NonNull
  public final View expandButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  /**
   * Takes no arguments for the three aliases, because they are derived from rootView, showTimeLock
   * and showDateLock.
   */
  private ActivityLockscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton animApply, @NonNull AppCompatTextView chargeLock,
      @NonNull ImageView currentLock, @NonNull AppCompatTextView doubleTapText,
      @NonNull Guideline guideline8, @NonNull AppCompatImageButton ibHideBtn,
      @NonNull AppCompatImageButton ibShowBtn, @NonNull ImageView imageView,
      @NonNull AppCompatImageButton lockScreenBack, @NonNull ConstraintLayout mainContainer,
      @NonNull AppCompatTextView percentLock, @NonNull TextClock showDateLock,
      @NonNull TextClock showTimeLock, @NonNull AppCompatTextView textEnableTitle,
      @NonNull PlayerView playerView, @NonNull View placeholder, @NonNull View topLayout,
      @NonNull View bottomLayout, @NonNull View leftLayout, @NonNull View rightLayout,
      @NonNull View compactLayout, @NonNull View expandButton) {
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
    // Set by assignment, not by a lookup: mainLayout, mainContainer and rootView are one object.
    this.mainLayout = rootView;
    this.playerView = playerView;
    this.placeholder = placeholder;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.compactLayout = compactLayout;
    this.expandButton = expandButton;
    // The aliases widen TextClock to TextView without changing the object, so a cast back to
    // TextClock still works.
    this.timeText = showTimeLock;
    this.dateText = showDateLock;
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
    // The parent, if given, only supplies layout params for the root; attachToParent true needs a
    // non-null parent or addView throws.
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
    // id tracks the current lookup. For example, if player_view is absent, every view before it
    // was found, the message names player_view, and the layout groups after it are never checked.
    missingId: {
      id = R.id.animApply;
      MaterialButton animApply = ViewBindings.findChildViewById(rootView, id);
      if (animApply == null) {
        break missingId;
      }

      id = R.id.chargeLock;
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

      // This cast sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the nine lookups before it have succeeded.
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
      AppCompatTextView textEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnableTitle == null) {
        break missingId;
      }

      // From here on the lookups fill the fields listed under the alias comment; each is required,
      // so a layout without, say, compact_layout cannot be bound at all.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // findChildViewById takes its type from the assignment, here plain View, so no view class is
      // checked for these ids.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      View leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      View rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.compact_layout;
      View compactLayout = ViewBindings.findChildViewById(rootView, id);
      if (compactLayout == null) {
        break missingId;
      }

      id = R.id.expand_button;
      View expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      // mainContainer is passed as well as the root, although both are the same cast object.
      return new ActivityLockscreenBinding((ConstraintLayout) rootView, animApply, chargeLock,
          currentLock, doubleTapText, guideline8, ibHideBtn, ibShowBtn, imageView, lockScreenBack,
          mainContainer, percentLock, showDateLock, showTimeLock, textEnableTitle, playerView,
          placeholder, topLayout, bottomLayout, leftLayout, rightLayout, compactLayout,
          expandButton);
    }
    // getResourceName throws Resources.NotFoundException for an id that has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also ends inflate, after the root was already added to the parent if
    // attachToParent was true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
