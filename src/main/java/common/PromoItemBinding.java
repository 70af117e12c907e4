/*
 * Inflates the promotion row and holds its root and promo_container, the one child it requires.
 * The constructor is private, so inflate is the only way to build one. Both fields are therefore
 * set in every binding that exists.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.charginganimation.R;

/**
 * Holds the views of the promo_item layout: the cross-promotion row of the animation pager.
 */
public final class PromoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View promoContainer;

  private PromoItemBinding(@NonNull ConstraintLayout root, @NonNull View promoContainer) {
    this.root = root;
    this.promoContainer = promoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromoItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The row comes back unattached; parent only supplies layout params, and the caller adds it.
    View rootView = inflater.inflate(R.layout.promo_item, parent, false);
    View promoContainer = ViewBindings.findChildViewById(rootView, R.id.promo_container);
    // A layout without promo_container fails here at inflation time, with the id's resource name
    // in the message.
    if (promoContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.promo_container)));
    }
    // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
    return new PromoItemBinding((ConstraintLayout) rootView, promoContainer);
  }
}
