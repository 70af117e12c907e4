/*
 * Ties a personalisation row's binding to the adapter that created it, so both the row's views and
 * its adapter can be reached from the holder.
 */
package app.personalisation;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ui.MultiViewAdapter;
import app.lambdas.PersonItemBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A personalisation row of MultiViewAdapter; the item view is the binding's card.
 */
public final class PersonViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final PersonItemBinding binding;

    public PersonViewHolder(MultiViewAdapter multiViewAdapter, PersonItemBinding personItemBinding) {
        // The cast needs a binding built by the card constructor; a language-row binding leaves
        // cardView null, and RecyclerView rejects a null item view.
        super((MaterialCardView) personItemBinding.cardView);
        this.adapter = multiViewAdapter;
        this.binding = personItemBinding;
    }
}
