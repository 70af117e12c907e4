package app.downloads;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardVideoBinding;

/**
 * A downloaded animation's or wallpaper's row in MediaAdapter (kinds 1 and 2): the binding's card
 * is the item view.
 */
public final class DownloadVideoHolder extends RecyclerView.ViewHolder {
    public final CardVideoBinding binding;

    public DownloadVideoHolder(CardVideoBinding cardVideoBinding) {
        super(cardVideoBinding.cardView);
        this.binding = cardVideoBinding;
    }
}
