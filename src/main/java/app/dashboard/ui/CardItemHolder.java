/*
 * A RecyclerView view holder whose item view is the cardView of a BindingHolder, cast to
 * MaterialCardView; it keeps both the owning MultiViewAdapter and that BindingHolder.
 */
package app.dashboard.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingHolder;

import com.google.android.material.card.MaterialCardView;

public final class CardItemHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final BindingHolder binding;

    public CardItemHolder(MultiViewAdapter multiViewAdapter, BindingHolder aFragment) {
        super((MaterialCardView) aFragment.cardView);
        this.adapter = multiViewAdapter;
        this.binding = aFragment;
    }
}
