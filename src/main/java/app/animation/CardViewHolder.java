/*
 * RecyclerView holder whose item view is the binding's cardView, cast to MaterialCardView. It
 * keeps the ArrayUtils binding in a public field.
 */
package app.animation;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ArrayUtils;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ArrayUtils binding;

    public CardViewHolder(ArrayUtils CardViewHolder) {
        super((MaterialCardView) CardViewHolder.cardView);
        this.binding = CardViewHolder;
    }
}
