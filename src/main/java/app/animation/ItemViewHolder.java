/*
 * RecyclerView holder that uses the binding's cardView as its item view and keeps the
 * CardImageBinding in a public field.
 */
package app.animation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardImageBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CardImageBinding binding;

    public ItemViewHolder(CardImageBinding cardImageBinding) {
        super(cardImageBinding.cardView);
        this.binding = cardImageBinding;
    }
}
