/*
 * Builds the binding for one row of the More screen. inflate creates the list_item_view_more
 * layout and passes its root to bind, which finds the next-arrow icon, the icon and the title
 * under the CardView root. A missing view ends bind with an exception naming its id, so every
 * binding returned has all three fields set.
 */
package com.example.charginganimation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/** Typed handles to the views of R.layout.list_item_view_more (one row of the older More screen). */
public final class ListItemViewMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnMoveNext;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ListItemViewMoreBinding(@NonNull CardView rootView, @NonNull ImageView btnMoveNext, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMoveNext = btnMoveNext;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with a parent but attachToParent false lets the parent supply the root's layout
    // params without adding the root. The add is done by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id set to that view's id, for example R.id.iv_icon
    // when only btn_moveNext was found.
    missingId: {
      id = R.id.btn_moveNext;
      ImageView btnMoveNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveNext == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast after all three lookups; a root that is not a CardView throws ClassCastException only
      // at this point.
      return new ListItemViewMoreBinding((CardView) rootView, btnMoveNext, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
