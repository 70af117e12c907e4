/*
 * RecyclerView view holder whose item view is the binding's root layout; it keeps the binding so
 * callers can reach child views.
 */
package animation.download;

import app.ui.binding.ConstraintItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ConstraintItemBinding binding;

    public ItemHolder(final ConstraintItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
