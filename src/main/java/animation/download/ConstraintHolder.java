/*
 * Makes a view binding usable as a RecyclerView view holder: the binding's root, cast to
 * ConstraintLayout, is the item view, and the binding is kept.
 */
package animation.download;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.AppOpenListener;

public final class ConstraintHolder extends RecyclerView.ViewHolder {
    public final AppOpenListener binding;

    public ConstraintHolder(final AppOpenListener binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
