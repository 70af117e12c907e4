/*
 * Wraps a MaterialCardVideoBinding as a RecyclerView view holder, using its cardView as the item
 * view and keeping the binding for later access.
 */
package app.dashboard.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MaterialCardVideoBinding;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final MaterialCardVideoBinding binding;

    public BindingHolder(MaterialCardVideoBinding materialCardVideoBinding) {
        super(materialCardVideoBinding.cardView);
        this.binding = materialCardVideoBinding;
    }
}
