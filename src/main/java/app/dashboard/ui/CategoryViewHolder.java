package app.dashboard.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardLabelBinding;

/**
 * A category card of CategoryAdapter; the item view is the binding's card.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CardLabelBinding binding;

    public CategoryViewHolder(CardLabelBinding cardLabelBinding) {
        super(cardLabelBinding.cardView);
        this.binding = cardLabelBinding;
    }
}
