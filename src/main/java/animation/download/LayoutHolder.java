/*
 * Holds an ArrayUtils binding in a RecyclerView view holder; the binding's root, cast to
 * ConstraintLayout, becomes the item view.
 */
package animation.download;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ArrayUtils;

public final class LayoutHolder extends RecyclerView.ViewHolder {
    public final ArrayUtils binding;

    public LayoutHolder(final ArrayUtils binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
