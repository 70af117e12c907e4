package app.animation.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardLabelBinding;

/**
 * A category card in MediaAdapter (kind 0): the binding's card is the item view.
 */
public final class AnimationItemHolder extends RecyclerView.ViewHolder {
    public final CardLabelBinding binding;

    public AnimationItemHolder(CardLabelBinding cardLabelBinding) {
        super(cardLabelBinding.cardView);
        this.binding = cardLabelBinding;
    }
}
